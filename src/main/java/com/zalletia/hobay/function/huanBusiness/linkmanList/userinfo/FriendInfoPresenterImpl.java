/*
 * Loads a friend's info for the view and builds a QR code bitmap of a personal-data page URL.
 * loadFriendInfo sends the request through the inherited request helper and hands the
 * FriendsInfoResp to the view. loadAvatar builds the URL with buildPersonalDataUrl, renders it
 * with fetchAvatarBitmap as a QR code 65 dp wide, and passes the task and the caller's consumer to
 * subscribe3.
 */
package com.zalletia.hobay.function.huanBusiness.linkmanList.userinfo;

import android.graphics.Bitmap;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.HuanBusiness.FriendsInfoResp;
import com.zalletia.hobay.utils.AppConstants;
import com.zalletia.hobay.utils.CryptoUtils;
import com.zalletia.hobay.utils.DisplayUtils;
import com.zalletia.hobay.utils.QrCodeUtils;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import java.net.URLEncoder;

public class FriendInfoPresenterImpl extends BasePresenter<FriendInfoContract.FriendInfoView>
        implements FriendInfoContract.FriendInfoPresenter {

    @Override
    public void loadFriendInfo(String friendId) {
        request(getOrderModel().getFriendsInfo(friendId), this::showFriendInfo, FriendInfoPresenterImpl::onLoadError, true);
    }

    private void showFriendInfo(FriendsInfoResp resp) {
        view.showFriendInfo(resp);
    }


    public void loadAvatar(Consumer<Bitmap> consumer, long userId) {
        Flowable<Bitmap> requestTask = Flowable.just(buildPersonalDataUrl(userId))
                .map(FriendInfoPresenterImpl::fetchAvatarBitmap);
        subscribe3(requestTask, consumer);
    }

    private static Bitmap fetchAvatarBitmap(String url) throws Exception {
        return QrCodeUtils.createQrCode(url, (int) DisplayUtils.dpToPx(65.0F));
    }

    /**
     * Encrypts the user id with CryptoUtils under a fixed key, then URL-encodes the ciphertext so
     * it can sit in a query string. If encoding throws, the unencoded ciphertext is used. The
     * result is VUESPA_BASE_URL plus personalData, with userId and type=9.
     */
    public static String buildPersonalDataUrl(long userId) {
        String userIdEncrypt = CryptoUtils.encrypt(String.valueOf(userId), "YOUR_ENCRYPTION_KEY");
        try {
            userIdEncrypt = URLEncoder.encode(userIdEncrypt, "utf-8");
        } catch (Exception e) {

        }
        return AppConstants.VUESPA_BASE_URL + "personalData?userId=" + userIdEncrypt + "&type=9";
    }

    private static void onLoadError(String message) {

    }
}
