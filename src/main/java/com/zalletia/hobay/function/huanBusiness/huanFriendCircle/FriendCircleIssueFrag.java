/*
 * Screen for writing and sending a post in one of two modes, set by the "args_issue_type"
 * argument: mode 1 attaches products picked on a product-selection screen, and mode 2 attaches
 * ImageItems picked through ImagePickerUtils. initData must run first: it reads the mode, creates
 * the lists and the reusable IssueReq, and attaches a shared add-footer to whichever horizontal
 * adapter that mode uses. Picks come back through onActivityResult, and in mode 2 the presenter
 * answers through previewImages, which fills both the adapter and imageItems. onSubmit turns the
 * current picks and the text into IssueReq.pictureList, refuses a post with neither, sends the
 * request to PublishPresenter, and onPublishSuccess posts an RxBus event and closes the host.
 */
package com.zalletia.hobay.function.huanBusiness.huanFriendCircle;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.CommonActivity;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.bus.RxBus;
import com.zalletia.hobay.data.request.business.IssueReq;
import com.zalletia.hobay.data.response.barter.RspBarterSelectGoods;
import com.zalletia.hobay.function.handelsdelegation.publish.selectProduct.SelectProductFragment;
import com.zalletia.hobay.function.huanBusiness.huanFriendCircle.publish.AddImgAdapter;
import com.zalletia.hobay.function.huanBusiness.huanFriendCircle.publish.GoodsAddImgAdapter;
import com.zalletia.hobay.function.huanBusiness.huanFriendCircle.publish.PublishContract;
import com.zalletia.hobay.function.huanBusiness.huanFriendCircle.publish.PublishPresenter;
import com.zalletia.hobay.utils.ImagePickerUtils;
import com.zalletia.hobay.utils.ToastUtils;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 发表动态 的fragment
 */
public class FriendCircleIssueFrag extends BaseFragment implements CommonActivity.OnMenuRightClickListener, PublishContract.PublishView {

    /**
     * 商品数据返回码
     */
    public static final int REQUEST_RESULT_PRODUCT = 104;
    /**
     * 选择商品页面请求码
     */
    private static final int REQUEST_SELECT_PRODUCT = 101;

    @BindView(R.id.edit_content)
    EditText mEditContent;
    @BindView(R.id.rcy_img)
    RecyclerView mRcyImg;

    /**
     * Running list of ImageItems for mode 2, filled by previewImages and read by onSubmit; it must
     * stay in the same order as imageAdapter's rows, which is why removals touch both.
     */
    private List<ImageItem> imageItems;

    private PublishPresenter presenter;

    private AddImgAdapter imageAdapter;
    private GoodsAddImgAdapter goodsAdapter;
    /**
     * Holds only the last batch read from the picker result; the running total lives in
     * imageItems.
     */
    private ArrayList<ImageItem> selectedImages;
    /**
     * Stays null until a product-selection result arrives, so every reader checks for null first;
     * it is also sent back to the selection screen under "args_selected_product".
     */
    private ArrayList<RspBarterSelectGoods> selectedGoods;

    /**
     * One list reused on every submit and cleared at its start, so a second tap does not append
     * the same entries again.
     */
    private List<IssueReq.PictureListBean> pictureList;
    private IssueReq.PictureListBean pictureBean;
    /**
     * A single request object reused across submits; each submit overwrites its type, content and
     * picture list.
     */
    private IssueReq issueReq;
    /*
        参数类型判断
        1是动态商品
        2是动态图片
     */
    private int issueType;


    @Override
    public void initData() {

        //接收参数类型
        Bundle arguments = getArguments();
        // Java assertions are usually off at run time, so a missing argument bundle shows up as a
        // NullPointerException on the next line instead.
        assert arguments != null;
        // Bundle.getInt gives 0 when the key is absent; any value other than 1 or 2 leaves the
        // RecyclerView without an adapter or footer, and onSubmit then does nothing.
        issueType = arguments.getInt("args_issue_type");

        // Created here rather than at declaration; previewImages and onSubmit expect both to be
        // non-null.
        imageItems = new ArrayList<>();
        pictureList = new ArrayList<>();

        /*商品图片展示的RecyclerView的布局类型：横向滑动*/
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRcyImg.setLayoutManager(layoutManager);

        // Both adapters are always created whatever the mode, because onAddImageClick and the
        // listeners below use both.
        imageAdapter = new AddImgAdapter();

        goodsAdapter = new GoodsAddImgAdapter();

        issueReq = new IssueReq();
        //输入字符长度限制
        mEditContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});
        //产生添加商品的底部视图
        View view = LayoutInflater.from(activity).inflate(R.layout.item_friend_cricle_add, mRcyImg, false);
        // The footer view is the only entry point into onAddImageClick; it is attached to just one
        // adapter below, since a view can have only one parent.
        view.findViewById(R.id.img_friend_img).setOnClickListener(this::onAddImageClick);

        //根据不同的 类型 进行 RecyclerView 初始化
        if (issueType == 1){
            goodsAdapter.addFooterView(view);
            mRcyImg.setAdapter(goodsAdapter);
        }else if (issueType == 2){
            imageAdapter.addFooterView(view);
            mRcyImg.setAdapter(imageAdapter);
        }

        //监听商品图片item的删除按钮
        imageAdapter.setOnItemChildClickListener(this::onImageChildClick);
        goodsAdapter.setOnItemChildClickListener(this::onGoodsChildClick);
    }

    /**
     * 添加图片
     */
    private void onAddImageClick(View v) {
        // The limit of 9 is read from imageAdapter's rows; when it is reached, a toast is shown
        // and nothing opens.
        int imageAdapterSize= imageAdapter.getData().size();
        if (imageAdapterSize == 9){
            ToastUtils.showToast("最多只能选择9张哦~");
            return;
        }
        int goodsAdapterSize= goodsAdapter.getData().size();
        if (issueType == 1) {
            Bundle bundle = new Bundle();
            // The selection screen may return at most 9 products.
            bundle.putInt("args_max_product_count", 9);

            if (selectedGoods != null){
                // Earlier picks go back to the selection screen, so a new result replaces rather
                // than extends them.
                bundle.putParcelableArrayList("args_selected_product", selectedGoods);
            }
            bundle.putInt("args_select_product_type", 4);
            // The answer arrives in onActivityResult under REQUEST_SELECT_PRODUCT.
            SelectProductFragment.start(this, bundle, REQUEST_SELECT_PRODUCT);
        }else if (issueType == 2){
            // Asks only for the room that is left: with 6 items shown, 9 - 6 = 3 more can be
            // picked.
            ImagePickerUtils.pickImageFromHost(self, 9-imageAdapterSize, true);
        }
    }

    /**
     * 图片item子项事件；用于处理item的删除键
     */
    private void onImageChildClick(BaseQuickAdapter adapter, View view, int position) {

        // instanceof on a field already typed AddImgAdapter is false only when the field is null,
        // so this returns only if a click comes before initData.
        if (!(imageAdapter instanceof AddImgAdapter)) {
            return;
        }

        int viewId = view.getId();
        // Only the cancel icon in a row acts; other child clicks are ignored.
        if (viewId == R.id.img_cancel) {
            if (issueType==1){
                selectedGoods.remove(position);
            }else {
                // imageItems and the adapter lose the same position, so the list onSubmit reads
                // still matches what is shown.
                imageItems.remove(position);
            }
            imageAdapter.remove(position);
        }
    }

    /**
     * 商品item子项事件；用于处理item的删除键
     */
    private void onGoodsChildClick(BaseQuickAdapter adapter, View view, int position) {

        if (!(imageAdapter instanceof AddImgAdapter)) {
            return;
        }

        int viewId = view.getId();
        // Only the cancel icon in a product row acts.
        if (viewId == R.id.img_cancel) {
            goodsAdapter.remove(position);
        }
    }

    @Override
    public void initEvents() {

    }

    @Override
    public int getLayoutId() {
        // The layout must contain edit_content and rcy_img, which the view binding looks up as
        // required views.
        return R.layout.frag_friend_circle_issue;
    }

    @Override
    public String getSubmitText() {
        // Text returned for the submit action that onSubmit handles.
        return "发送";
    }

    @Override
    public void onSubmit(View v) {
        if (issueType == 1){
            // The list is cleared first because both it and issueReq outlive each submit.
            pictureList.clear();
            // With no products, issueReq.pictureList is left as is: null if never set, otherwise
            // this same list just cleared, so the empty check below sees no products either way.
            if (selectedGoods != null && selectedGoods.size() != 0){
                for (RspBarterSelectGoods goodsData : selectedGoods){
                    // A new bean per product so entries never share one object.
                    pictureBean = new IssueReq.PictureListBean();
                    pictureBean.pictureUrl = goodsData.productImg;
                    pictureBean.productId = goodsData.id;
                    pictureBean.productPrice = goodsData.price;
                    // Discount fields are set only when the product has a discount; otherwise they
                    // stay at the bean's defaults.
                    if (goodsData.discount != null){
                        pictureBean.discount = goodsData.discount.discount;
                        pictureBean.discountType = goodsData.discount.type;
                        pictureBean.salePrice = goodsData.discount.salePrice;
                    }

                    pictureList.add(pictureBean);
                }
                issueReq.pictureList = pictureList;
            }
            //动态内容类型
            issueReq.dynamicAddType = 1;
            issueReq.content = mEditContent.getText().toString();

            // A post with no text and no products is refused with a toast and never reaches the
            // presenter.
            if (TextUtils.isEmpty(issueReq.content) && (issueReq.pictureList == null || issueReq.pictureList.size() == 0)){
                ToastUtils.showToast("不能发表空的内容哦!");
                return;
            }
            presenter.publish(issueReq);
        }else if (issueType == 2){
            //首先清空 动态图片集合
            pictureList.clear();
            //利用 图片类 集合的数量来循环新建 动态类 集合
            for (ImageItem imageItem : imageItems){
                pictureBean = new IssueReq.PictureListBean();
                // Only each item's uploadedUrl field is sent, as the picture URL.
                pictureBean.pictureUrl = imageItem.uploadedUrl;

                pictureList.add(pictureBean);
            }
            //动态类容类型
            issueReq.dynamicAddType = 2;
            //动态类容
            issueReq.content = mEditContent.getText().toString();
            //动态图片集合 pictureList
            issueReq.pictureList = pictureList;

            // pictureList was assigned just above, so only its size needs checking here.
            if (TextUtils.isEmpty(issueReq.content) && issueReq.pictureList.size() == 0){
                ToastUtils.showToast("不能发表空的内容哦!");
                return;
            }
            presenter.publish(issueReq);
        }
    }

    /**
     * 进入下一个界面的结果返回，返回数据时执行
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //判断返回
        if (data == null) {
            // A result without data, such as a cancelled screen, is ignored.
            return;
        }
        //判断 为选择图片 界面的返回结果
        if (requestCode == 251 && resultCode == 1004) {
            selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            // Only this batch goes to the presenter; its answer arrives in previewImages, which
            // adds it to the earlier picks.
            presenter.previewImages(selectedImages, 307200);

        }

        //判断 为选择商品 界面的返回结果
        if (requestCode == REQUEST_SELECT_PRODUCT && resultCode == REQUEST_RESULT_PRODUCT) {
            // The returned list replaces the previous selection as a whole.
            selectedGoods = data.getParcelableArrayListExtra("args_selected_product");  //将selectProductFragment 中的规定变量 拿出来

            // On a null result the adapter keeps its old rows and the user is asked to retry.
            if (selectedGoods == null) {
                ToastUtils.showToast("选择商品失败, 请重试");
                return;
            }
            if (goodsAdapter.getData().size() <= 9) {
                goodsAdapter.setNewData(selectedGoods);
            } else {
                // subList is a view over selectedGoods that keeps its first 9 entries.
                List<RspBarterSelectGoods> selectedGoodsn = selectedGoods.subList(0, 9);
                goodsAdapter.setNewData(selectedGoodsn);
            }
        }

    }

    @Override
    public BasePresenter createPresenter() {
        // The field keeps the presenter for onSubmit and onActivityResult, and attachView lets its
        // callbacks reach this fragment.
        presenter = new PublishPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void uploadLogo(ImageItem imageItem) {

    }

    @Override
    public void previewImages(List<ImageItem> imageItems, int logoWidth) {
        // Ends the progress indicator before the new items are shown.
        hideProgress();
        // Adds the items to the adapter and to imageItems in the same order, so later removals by
        // position and onSubmit line up.
        imageAdapter.addData(imageItems);
        this.imageItems.addAll(imageItems);
    }


    @Override
    public void onImagesChanged() {
    }

    @Override
    public void onPublishSuccess() {
        hideProgress();
        //发布成功后发送事件
        RxBus.getInstance().post(24, 0);
        finishActivity();
    }

}
