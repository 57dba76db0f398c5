/*
 * Holds an application reference and an integer network id, both set once in the constructor and
 * never changed.
 */
package com.duapps.coolermaster.cpucooler;

class AdNetworkRequest {
    final PhoneCoolerApp app;
    final int networkId;

    AdNetworkRequest(PhoneCoolerApp app, int networkId) {
        this.app = app;
        this.networkId = networkId;
    }
}
