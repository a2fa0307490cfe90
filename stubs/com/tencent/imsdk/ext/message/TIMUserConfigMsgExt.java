// Stand-in for the Tencent IM SDK 3.x (com.tencent.imsdk; the only served build, 5.1.x, has another API and needs
// Tencent's servers): the message settings of the user config
// (local storage, read receipts).
package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.TIMUserConfig;

public class TIMUserConfigMsgExt extends TIMUserConfig {

    private boolean storageEnabled = true;
    private boolean readReceiptEnabled;

    public TIMUserConfigMsgExt(TIMUserConfig config) {
        super(config);
    }

    public TIMUserConfigMsgExt enableStorage(boolean enable) {
        storageEnabled = enable;
        return this;
    }

    public boolean isStorageEnabled() {
        return storageEnabled;
    }

    public TIMUserConfigMsgExt enableReadReceipt(boolean enable) {
        readReceiptEnabled = enable;
        return this;
    }

    public boolean isReadReceiptEnabled() {
        return readReceiptEnabled;
    }
}
