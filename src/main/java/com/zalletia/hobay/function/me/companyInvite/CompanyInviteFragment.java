/*
 * Screen that shows a company invite QR code and shares the invite link from the host's right menu
 * button. initData encodes the invite URL with the app icon as a logo. roundCorners then puts the
 * code in a padded yellow rounded frame and rounds the code's own corners. share opens a dialog
 * with the same URL and a fixed title and description.
 */
package com.zalletia.hobay.function.me.companyInvite;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.CommonActivity;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.source.ShareBean;
import com.zalletia.hobay.dialog.share.ShareDialog;
import com.zalletia.hobay.module.config.ApiHosts;
import com.zalletia.hobay.setting.Environmental;
import com.zalletia.hobay.utils.DisplayUtils;
import com.zalletia.hobay.utils.QrCodeUtils;

public class CompanyInviteFragment extends BaseFragment implements CommonActivity.OnMenuRightClickListener {

    @BindView(R.id.mIvQrCode)
    ImageView mIvQrCode;
    @BindView(R.id.mTvBottomTips)
    TextView mTvBottomTips;

    @Override
    public BasePresenter createPresenter() {
        return new BasePresenter();
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void initData() {
        // Builds a 250 dp square code, black on white, with the app icon as its logo.
        Bitmap codeBitmap = QrCodeUtils.encodeQrCode(getInviteUrl(), (int) DisplayUtils.dpToPx(250.0F), Color.BLACK, Color.WHITE, createLogoBitmap());
        mIvQrCode.setImageBitmap(roundCorners(codeBitmap));
    }

    private Bitmap createLogoBitmap() {
        Bitmap logo = BitmapFactory.decodeResource(getResources(), Environmental.INSTANCE.getAppIcon());
        return logo;
    }

    @NonNull
    private String getInviteUrl() {
        String url = ApiHosts.INSTANCE.buildUrl("user/no_registeredAppCompanyPage");
        return url;
    }

    private Bitmap roundCorners(Bitmap source) {
        // Total padding, split evenly between the two sides; adding 0.5 before the cast rounds to
        // the nearest pixel.
        int paddingLen = (int) (DisplayUtils.dpToPx(20.0F) + 0.5);
        int roundPx = (int) (DisplayUtils.dpToPx(20.0F) + 0.5);
        // Example: a 500 px code with 40 px of padding gives a 540 px frame, and the code is drawn
        // starting 20 px in.
        Bitmap target = Bitmap.createBitmap(source.getWidth() + paddingLen, source.getHeight() + paddingLen, source.getConfig());
        Canvas canvas = new Canvas(target);
        Paint mPaint = new Paint();
        mPaint.setColor(ContextCompat.getColor(activity, R.color.family_buy_yellow));
        RectF rect = new RectF(0, 0, target.getWidth(), target.getHeight());
        canvas.drawRoundRect(rect, roundPx, roundPx, mPaint);
        canvas.save();
        //需要translate一下才能在正确的位置显示
        canvas.translate(paddingLen / 2, paddingLen / 2);
        // The shader samples source from the canvas origin, so the translate moves the rounded
        // shape and the image together; the rect matches the source size, so the CLAMP edges are
        // never reached.
        mPaint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), roundPx, roundPx, mPaint);
        canvas.restore();
        // The source is recycled, so callers must use only the returned bitmap.
        source.recycle();
        return target;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_company_invite;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public int getIconRes() {
        return R.drawable.ic_share;
    }

    @Override
    public void share(View view) {
        // Uses the same invite URL as the QR code, so both lead to one page.
        new ShareDialog(activity)
                .setShareBean(new ShareBean(
                        getInviteUrl(),
                        "老板！为您公司节省数十万资金采购成本，来不？还可以零成本获客，海量BOSS高层人脉资源，就等领袖级的您-睿倍 Ruibei",
                        "上睿倍，免费做睿商，全新时代就等领袖级的您，为您公司节省数十万资金采购成本，还可以零成本获客，免费获得商企老板人脉资源，听说您的竞争对手也在！",
                        null,activity
                )).show();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides any progress indicator still showing when the screen pauses.
        hideProgress();
    }
}
