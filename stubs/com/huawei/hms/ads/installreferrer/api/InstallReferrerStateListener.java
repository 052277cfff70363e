// Stand-in for the Huawei install-referrer listener (not served here): the attribution SDK names it in the store-referrer
// code that it loads on every start; with no Huawei store on this machine nothing calls it.
package com.huawei.hms.ads.installreferrer.api;

public interface InstallReferrerStateListener {
  void onInstallReferrerSetupFinished(int responseCode);

  void onInstallReferrerServiceDisconnected();
}
