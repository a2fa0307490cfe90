/*
 * Edits a product description made of text and a picture list, shown in one RecyclerView whose
 * header is an EditText built in code and whose rows are the pictures. initView must run before
 * initData, because initData fills the header and the adapter that initView creates. Pictures
 * arrive from an image picker through onActivityResult and are either appended, up to 20, or
 * replace a tapped row. Tapping a row offers re-pick or delete. Complete returns the text and
 * picture list to the calling activity as RESULT_OK extras, under the same keys that were read
 * from the arguments.
 */
package com.zalletia.hobay.function.publishproduct.product.detail;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.RapidClickGuard;
import com.zalletia.hobay.utils.ImagePickerUtils;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

public class ProductDetailFragment extends BaseFragment {

    @BindView(R.id.rv_add_pic)
    RecyclerView mRvAddPic;

    /**
     * Separates the pick that replaces one picture from the pick that adds pictures in
     * onActivityResult.
     */
    private final int replaceRequestCode = 999;

    /**
     * Example: with 15 pictures already chosen, the picker is asked for at most 5 more.
     */
    private final int maxPicCount = 20;//最多可以添加多少张图片

    private ProductDetailPicAdapter picAdapter;

    /**
     * Handed to the adapter via setNewData; while null, the first added pick result becomes this
     * list.
     */
    private ArrayList<ImageItem> selectedPics;

    private EditText descEditText;

    /**
     * Stays -1 until a row is chosen for re-picking, and is read back when the replacement result
     * arrives.
     */
    private int replacePosition = -1;//需要替换图片的位置


    @Override
    public BasePresenter createPresenter() {
        return new BasePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_product_detail;
    }

    @Override
    public void initView() {
        //初始化adapter
        final String[] items = new String[]{"重新选择", "删除图片"};
        picAdapter = new ProductDetailPicAdapter();
        descEditText = createDescEditText();
        // Because of the header, adapter positions of picture rows are offset by the header count,
        // which onActivityResult adds back when refreshing a row.
        picAdapter.addHeaderView(descEditText);
        mRvAddPic.setAdapter(picAdapter);

        // The clicked position is captured in the lambda and carried through the dialog to
        // onDialogItemClick.
        picAdapter.setOnItemClickListener((adapter, view, position) -> showItemDialog(items, adapter, view, position));
    }

    /**
     * 显示选择项的dialog
     */
    private void showItemDialog(String[] items, BaseQuickAdapter adapter, View view, int position) {
        new AlertDialog.Builder(activity).setItems(items, (dialog, which) -> onDialogItemClick(position, dialog, which)).show();
    }

    private void onDialogItemClick(int position, DialogInterface dialog, int which) {
        switch (which) {
            case 0://重新选择
                replacePosition = position;
                // Asks the picker for exactly one image, so result.get(0) is the single
                // replacement for the tapped picture.
                ImagePickerUtils.pickImageFromHostForResult(self, 1, true, replaceRequestCode);
                break;
            case 1:
                // Deletes at once, with no confirmation step.
                picAdapter.remove(position);
                break;
            default:
        }
    }


    @Override
    public void initData() {
        final Bundle arguments = getArguments();
        // getArguments is assumed non-null here; selectedPics stays null when no picture list was
        // passed.
        String productEditContent = arguments.getString("productEditContent");
        selectedPics = (ArrayList<ImageItem>) arguments.getSerializable("productEditPic");

        descEditText.setText(productEditContent);
        picAdapter.setNewData(selectedPics);
    }


    /**
     * 创建用于输入文字描述的EditText
     */
    private EditText createDescEditText() {
        // Assigns the field as well as returning it, so the field is set before initView's own
        // assignment.
        descEditText = new EditText(activity);
        descEditText.setTextSize(14);
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        descEditText.setLayoutParams(layoutParams);
        descEditText.setTextColor(ContextCompat.getColor(activity, R.color.register_et_textcolror));
        descEditText.setBackgroundDrawable(null);
        descEditText.setHint("请填写商品描述，详细介绍您所出售的商品。亲，上传图片更能吸引人哦！");
        descEditText.setGravity(Gravity.LEFT);
        descEditText.setLineSpacing(0,1.4f);
        descEditText.setHintTextColor(ContextCompat.getColor(activity, R.color.bbbbbb));
        // Caps the description at 1000 characters.
        descEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1000)});
        return descEditText;
    }


    @OnClick({R.id.btn_add_pic, R.id.btn_complete})
    public void onViewClicked(View view) {
        // Drops clicks that the guard reports as too rapid.
        if (RapidClickGuard.getInstance().isRapidClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_add_pic ://添加图片
                pickImages();
                break;
            case R.id.btn_complete ://完成
                submit();
                break;
            default:
        }
    }


    /**
     * 点击完成
     */
    private void submit() {
        final String content = descEditText.getText().toString().trim();
        // Submission is blocked only when both parts are empty; whitespace-only text counts as
        // empty because of the trim, but a single picture is enough.
        if (TextUtils.isEmpty(content) && (selectedPics == null || selectedPics.size() == 0)) {
            ToastUtils.showToast("请填写产品描述");
            return;
        }
        //返回数据
        Intent intent = new Intent();
        intent.putExtra("productEditContent", content);
        // May put a null list when no picture was ever chosen.
        intent.putExtra("productEditPic", selectedPics);
        activity.setResult(Activity.RESULT_OK, intent);
        // setResult comes before finish so that the caller receives the extras.
        activity.finish();
    }

    /*跳转到图片选择界面*/
    private void pickImages() {
        // Example: with 20 pictures a toast shows the limit and no picker opens; with 15 the
        // picker is asked for 5.
        if (selectedPics != null && selectedPics.size() >= maxPicCount) {
            ToastUtils.showToast(super.getString(R.string.max_select_pic, maxPicCount));
            return;
        }
        ImagePickerUtils.pickImageFromHost(self, selectedPics != null ? maxPicCount - selectedPics.size() : maxPicCount, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results that carry an intent and resultCode 1004 are handled; every other outcome
        // leaves the state unchanged.
        if (data == null || resultCode != 1004) {
            return;
        }
        @SuppressWarnings("unchecked")
        ArrayList<ImageItem> result = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
        // An empty or missing result list changes nothing.
        if (result == null || result.size() <= 0) {
            return;
        }
        // The add path adopts the first result list as selectedPics, appends later results, and
        // then rebinds the whole adapter.
        if (requestCode == 251) {
            if (selectedPics == null) {
                selectedPics = result;
            } else {
                selectedPics.addAll(result);
            }
            picAdapter.setNewData(selectedPics);
        }

        if (requestCode == replaceRequestCode) {
            // Removing and then inserting at the same index keeps the order; for example,
            // replacing position 2 with one header notifies adapter position 3.
            selectedPics.remove(replacePosition);
            selectedPics.add(replacePosition, result.get(0));
            picAdapter.notifyItemChanged(replacePosition + picAdapter.getHeaderLayoutCount());
        }
    }
}
