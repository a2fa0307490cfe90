/*
 * Builds and fills the header view of a friend-circle post: author, text, a three-column image
 * grid, time, relation tags, likes and a delete button. bind stores the post in dynamic and fills
 * every view, and the later actions work on that stored post, so bind must run before updateLike.
 * Tapping the like icon shows a PupHelper popup whose clicks are forwarded, with the post, to the
 * PopupClickListener set by the fragment. Like names become clickable spans that report user ids
 * to linkListener.
 */
package com.zalletia.hobay.function.huanBusiness.huanFriendCircle.details;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalletia.hobay.R;
import com.zalletia.hobay.data.response.HuanBusiness.DynamicListResp.DynamicDetaiListBean;
import com.zalletia.hobay.data.response.HuanBusiness.DynamicListResp.DynamicDetaiListBean.LikesBean;
import com.zalletia.hobay.data.response.HuanBusiness.DynamicListResp.DynamicDetaiListBean.PictureListBean;
import com.zalletia.hobay.function.application.hobayTogether.communication.PupHelper;
import com.zalletia.hobay.function.huanBusiness.huanFriendCircle.DynamicLookImgActivity;
import com.zalletia.hobay.function.huanBusiness.huanFriendCircle.FriendCircleImageAdapter;
import com.zalletia.hobay.utils.DateUtils;
import com.zalletia.hobay.utils.UserPrefs;
import com.zalletia.hobay.utils.image.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class DetailsHeaderHolder {
    private final Context context;
    public View header;
    private CircleImageView avatar;
    private TextView nickname;
    private TextView position;
    private TextView company;
    private ImageView phoneTag;
    private TextView title;
    private RecyclerView imageList;
    private FriendCircleImageAdapter imageAdapter;
    private TextView time;
    private TextView likesText;
    public View likesLayout;
    /**
     * One popup reused for every tap on the like icon.
     */
    private final PupHelper<Object> popupMenu;
    private final ImageView likeIcon;
    private PopupClickListener popupListener;
    /**
     * Post from the last bind; while it is null, onLikeClick does nothing.
     */
    private DynamicDetaiListBean dynamic;
    private final TextView deleteButton;
    /**
     * Picture list handed to the image viewer, while the grid may show only the first nine.
     */
    private ArrayList<PictureListBean> pictures;
    private ImageView attentionTag;
    private final ImageView titleIcon;
    private ImageView friendTag;
    /**
     * Receives user ids from the like-name spans. Spans capture it when they are built, so it must
     * be set before bind or showLikes runs.
     */
    public CommentSpanFactory.CommentUserClickListener linkListener;


    public DetailsHeaderHolder(ViewGroup parent) {
        // Inflates without attaching, because the adapter adds the header view itself.
        header = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_friend_circle_details_header, parent, false);
        context = parent.getContext();
        avatar = header.findViewById(R.id.img_head);
        nickname = header.findViewById(2131298494);
        position = header.findViewById(R.id.position);
        company = header.findViewById(R.id.company);
        friendTag = header.findViewById(R.id.tag_friend);
        phoneTag = header.findViewById(R.id.tag_phone);
        attentionTag = header.findViewById(R.id.tag_attention);
        title = header.findViewById(R.id.title);
        imageList = header.findViewById(R.id.rcy_dynamic_img);
        time = header.findViewById(R.id.time);
        likesText = header.findViewById(R.id.tv_give_like);
        likesLayout = header.findViewById(R.id.lay_likes);
        likeIcon = header.findViewById(R.id.like);
        deleteButton = header.findViewById(R.id.delete);
        titleIcon = header.findViewById(R.id.title_icon);
        imageAdapter = new FriendCircleImageAdapter();
        // Three columns, so nine images form a 3×3 grid.
        imageList.setLayoutManager(new GridLayoutManager(context, 3));
        imageList.setAdapter(imageAdapter);

        pictures = new ArrayList<>();

        popupMenu = new PupHelper<>(context);

        imageAdapter.setOnItemClickListener(this::onImageClick);
        popupMenu.setPupClickListener(this::onMoreClick);
        likeIcon.setOnClickListener(this::onLikeClick);
    }

    private void onImageClick(BaseQuickAdapter adapter, View view, int pos) {
        if (adapter instanceof FriendCircleImageAdapter) {
            // Opens the viewer at the tapped grid position over the pictures list.
            DynamicLookImgActivity.startWithPosition(context, pos, pictures);
        }
    }

    //坐标,数据
    private Unit onMoreClick(View view, Object obj) {
        // Casts the popup's payload back to the post that onLikeClick passed in, and forwards it
        // with the popup to the fragment's listener. setPopupListener must have been called first.
        popupListener.setPupClick(view, (DynamicDetaiListBean) obj, popupMenu);
        return null;
    }

    private void onLikeClick(View view) {
        if (dynamic != null) {
            // Shows the popup with isLike == 1, the like icon and the stored post, which
            // onMoreClick receives back.
            popupMenu.show(dynamic.isLike == 1, likeIcon, dynamic);
        }
    }

    public void setPopupListener(PopupClickListener listener) {
        this.popupListener = listener;
    }

    /**
     * Applies a like result locally. likeValue 2 marks the post liked (isLike 1) and appends the
     * current user; any other value marks it unliked (isLike 2) and removes a LikesBean built from
     * the current user's nickname and id. For example, likeValue 2 with likes [A] gives isLike 1
     * and likes [A, me]. dynamic and its likes list must be non-null.
     */
    public void updateLike(int likeValue) {
        String nickName = UserPrefs.getInstance().getNickName();
        long userId = UserPrefs.getInstance().getUserId();
        List<LikesBean> likes = dynamic.likes;
        LikesBean likedPerson = new LikesBean(nickName, userId);

        if (likeValue == 2) {
            dynamic.isLike = 1;
            likes.add(likedPerson);
            showLikes(likes);
        } else {
            dynamic.isLike = 2;
            likes.remove(likedPerson);
            showLikes(likes);
        }
    }

    /**
     * Non-empty likes show both the text and its layout; LinkMovementMethod lets the name spans
     * receive taps. Null or empty likes hide both.
     */
    public void showLikes(List<LikesBean> likes) {
        if (likes != null && likes.size() != 0) {
            likesText.setVisibility(View.VISIBLE);
            likesLayout.setVisibility(View.VISIBLE);

            final SpannableStringBuilder builder = buildLikesText(likes, linkListener);
            likesText.setText(builder);
            likesText.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            likesLayout.setVisibility(View.GONE);
            likesText.setVisibility(View.GONE);
        }

    }

    /**
     * Changes only the layout, not likesText; a size of 0 or less hides it.
     */
    public void setLikesVisible(int size) {
        if (size > 0) {
            likesLayout.setVisibility(View.VISIBLE);
        } else {
            likesLayout.setVisibility(View.GONE);
        }
    }

    private String text = "";

    /**
     * Fills the header from data.dynamicVo, whose pictureList must be non-null. Position and
     * company are only set when non-empty, so otherwise the views keep the text they already had.
     */
    public void bind(DynamicDetaiListBean data) {
        dynamic = data;

        ImageLoader.load(avatar, data.dynamicVo.headPortrait);
        nickname.setText(data.dynamicVo.nickname);
        if (!TextUtils.isEmpty(data.dynamicVo.position)) {
            position.setText("(" + data.dynamicVo.position + ")");
        }
        if (!TextUtils.isEmpty(data.dynamicVo.company)) {
            company.setText(data.dynamicVo.company);
        }
        if (TextUtils.isEmpty(data.dynamicVo.content)) {
            // Empty content hides the title view.
            title.setVisibility(View.GONE);
        } else {
            title.setText(data.dynamicVo.content);
        }
        time.setText(DateUtils.formatTimeAgo(data.dynamicVo.createTime));

        showLikes(data.likes);

        // isDelete == 1 shows the delete button; any other value hides it.
        if (data.dynamicVo.isDelete == 1) {
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            deleteButton.setVisibility(View.GONE);
        }
        // Tags 1 to 3 each pick a badge drawable and 0 hides it; any other value leaves the icon
        // as it was.
        switch (data.dynamicVo.dynamicTag) {
            case 0://默认(无图标)
                titleIcon.setVisibility(View.GONE);
                break;
            case 1://新品
                titleIcon.setVisibility(View.VISIBLE);
                titleIcon.setImageResource(R.drawable.ic_tag_new_product);
                break;
            case 2:
                titleIcon.setVisibility(View.VISIBLE);
                titleIcon.setImageResource(R.drawable.ic_tag_purchase);
                break;
            case 3:
                titleIcon.setVisibility(View.VISIBLE);
                titleIcon.setImageResource(R.drawable.ic_tag_market);
                break;
            default:
                break;
        }
        // 按关系类型显示电话、关注、好友标签
        switch (data.dynamicVo.dynamicCircleType) {
            // Each listed case sets all three tags. Value 4 and other unlisted values fall to
            // default and leave the tags unchanged.
            case 0:
                phoneTag.setVisibility(View.GONE);
                attentionTag.setVisibility(View.GONE);
                friendTag.setVisibility(View.GONE);
                break;
            case 1:
                phoneTag.setVisibility(View.VISIBLE);
                attentionTag.setVisibility(View.GONE);
                friendTag.setVisibility(View.GONE);
                break;
            case 2:
                phoneTag.setVisibility(View.GONE);
                attentionTag.setVisibility(View.GONE);
                friendTag.setVisibility(View.VISIBLE);
                break;
            case 3:
                phoneTag.setVisibility(View.VISIBLE);
                attentionTag.setVisibility(View.GONE);
                friendTag.setVisibility(View.VISIBLE);
                break;
            case 5:
                phoneTag.setVisibility(View.GONE);
                attentionTag.setVisibility(View.VISIBLE);
                friendTag.setVisibility(View.GONE);
                break;
            case 6:
                phoneTag.setVisibility(View.VISIBLE);
                attentionTag.setVisibility(View.VISIBLE);
                friendTag.setVisibility(View.GONE);
                break;
            case 7:
                phoneTag.setVisibility(View.GONE);
                attentionTag.setVisibility(View.VISIBLE);
                friendTag.setVisibility(View.VISIBLE);
                break;
            case 8:
                phoneTag.setVisibility(View.VISIBLE);
                attentionTag.setVisibility(View.VISIBLE);
                friendTag.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        List<PictureListBean> pictureListBeans = data.dynamicVo.pictureList;
        // pictures receives the full list for the viewer, while the grid below shows at most nine.
        pictures.addAll(pictureListBeans);
        // With more than nine pictures the grid gets a subList view of the first nine; for
        // example, 12 pictures show indices 0 to 8.
        if (pictureListBeans.size() > 9) {
            List<PictureListBean> lisL = pictureListBeans.subList(0, 9);
            imageAdapter.setNewData(lisL);
        } else {
            imageAdapter.setNewData(pictureListBeans);
        }
    }

    /**
     * Produces "(n)" followed by comma-separated nicknames. Each name is a UserClickSpan carrying
     * that user's id, and the count carries -1. For likes [A, B] the text is "(2)A, B". The comma
     * is left out by comparing each element's identity with the last one.
     */
    private SpannableStringBuilder buildLikesText(List<LikesBean> likes, CommentSpanFactory.CommentUserClickListener linkListener) {
        final SpannableStringBuilder builder = new SpannableStringBuilder();
        final SpannableString likeTitle = new SpannableString("(" + String.valueOf(likes.size()) + ")");
        likeTitle.setSpan(new CommentSpanFactory.UserClickSpan(-1L, linkListener), 0, likeTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(likeTitle);
        for (LikesBean like : likes) {
            final SpannableString nickName = new SpannableString(like.nickname);
            nickName.setSpan(new CommentSpanFactory.UserClickSpan(like.userId, linkListener), 0, nickName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(nickName);

            if (like != likes.get(likes.size() - 1)) {

                builder.append(", ");
            }

        }
        return builder;
    }

    /**
     * The listener goes straight to the delete button; bind decides its visibility from isDelete.
     */
    public void setDeleteListener(View.OnClickListener onClickListener) {
        deleteButton.setOnClickListener(onClickListener);
    }

    /**
     * Implemented by the fragment. It receives the tapped popup view, the post and the popup, so
     * the handler can dismiss the popup.
     */
    interface PopupClickListener {
        void setPupClick(View view, DynamicDetaiListBean data, PupHelper<Object> pup);
    }
}
