/*
 * Turns a received message into a screen: dispatch reads the message's numeric type and opens the
 * matching activity, a fragment hosted by CommonActivity, a Flutter page or a web page. It passes
 * the message's searchId, text or title as arguments. Most branches go through startCommonFragment
 * or build an Intent directly, and both paths call addNewTaskFlag, which sets the new-task flag
 * when the caller asks for it or no activity of the app is open. When no context is given, the
 * application instance is used and a new task is forced. Types with no branch of their own fall to
 * the default branch, which opens the home screen only if the app has no open activity.
 */
package com.zalletia.hobay.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zalletia.hobay.App;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.CommonActivity;
import com.zalletia.hobay.bus.RxBus;
import com.zalletia.hobay.data.response.association.AssociationApplyStatus;
import com.zalletia.hobay.data.source.MessageBean;
import com.zalletia.hobay.flutter.FlutterBoostActKT;
import com.zalletia.hobay.flutter.FlutterConstant;
import com.zalletia.hobay.function.application.act.info.ActInfoFragment;
import com.zalletia.hobay.function.application.associationManager.me.AssociationMeAct;
import com.zalletia.hobay.function.application.associationManager.me.status.AssociationStatusFrag;
import com.zalletia.hobay.function.application.auction.detail.AuctionDetailFrag;
import com.zalletia.hobay.function.application.auction.manage.AuctionManageFragKT;
import com.zalletia.hobay.function.application.debt.debtInfo.info.DebtInfoFragment;
import com.zalletia.hobay.function.application.familyBuy.familyDetail.FamilyDetailFragment;
import com.zalletia.hobay.function.application.gift.giftList.GiftListFragment;
import com.zalletia.hobay.function.application.salaryoffset.personal.SalaryOffsetPersonalFragment;
import com.zalletia.hobay.function.credit2.auth.company.AuthCompanyAct;
import com.zalletia.hobay.function.credit2.auth.person.AuthPersonAct;
import com.zalletia.hobay.function.credit2.quick.QuickCreditMainFrag;
import com.zalletia.hobay.function.handelsdelegation.info.DealDetailActivity;
import com.zalletia.hobay.function.handelsdelegation.info.applylist.ApplyListFragment;
import com.zalletia.hobay.function.home.complaints.ComplaintsListFragment;
import com.zalletia.hobay.function.home.message.delivery.DeliveryFragment;
import com.zalletia.hobay.function.home.productdetail2.ProductDetailAct;
import com.zalletia.hobay.function.huanBusiness.huanFriendCircle.message.DynamicMessageFrag;
import com.zalletia.hobay.function.huanBusiness.linkmanList.FriendsApplyFrag;
import com.zalletia.hobay.function.huanBusiness.linkmanList.userinfo.FriendDataFrag;
import com.zalletia.hobay.function.main.HomeActivity;
import com.zalletia.hobay.function.me.accountsetting.belongCompany.BelongCompanyFragment;
import com.zalletia.hobay.function.me.assets.AssetsLauncher;
import com.zalletia.hobay.function.me.assets.CBPSurplusFragment;
import com.zalletia.hobay.function.me.invite.record.CompanyInviteRecordFragKT;
import com.zalletia.hobay.function.me.order2.OrderListAct;
import com.zalletia.hobay.function.me.order2.detail.entity.buy.detail.BuyEntityOrderDetailActivity;
import com.zalletia.hobay.function.me.order2.detail.entity.sales.detail.SalesEntityOrderDetailActivity;
import com.zalletia.hobay.function.me.order2.detail.virtual.VirtualOrderDetailAct;
import com.zalletia.hobay.function.me.order2.detail.zero.entity.buy.HaggleBuyEntityOrderDetailActivity;
import com.zalletia.hobay.function.me.productManage.ProductManageFragKT;
import com.zalletia.hobay.function.me.refund.entity.buy.BuyRefundDetailActivity;
import com.zalletia.hobay.function.me.refund.entity.sales.SaleRefundDetailActivity;
import com.zalletia.hobay.function.supermarket.apply.CheckBean;
import com.zalletia.hobay.function.supermarket.apply.CheckFragKT;
import com.zalletia.hobay.function.supermarket.apply.info.ApplyInfoFragKT;
import com.zalletia.hobay.function.supermarket.info.SupermarketInfoFragment;
import com.zalletia.hobay.function.supermarket.invite.InvitedMarketApplyFragKT;
import com.zalletia.hobay.function.supermarket.member.MarketMemberInfoActKT;
import com.zalletia.hobay.function.supermarket.member.list.MarketMemberListFragment;
import com.zalletia.hobay.function.webview.WebViewActKT;
import com.zalletia.hobay.function.webview.WebViewFragment;
import com.zalletia.hobay.module.config.ApiHosts;

import java.util.HashMap;

/**
 * Has only static members and no state of its own; the open-activity list it checks is kept by
 * App.
 */
public class MessageRouter {
    /**
     * activity may be any Context, not only an Activity. The method returns without acting when
     * messageBean is null. Each branch starts at most one screen, except 95 and 96, which post a
     * bus event, and the first group, which only breaks.
     */
    public static void dispatch(Context activity, MessageBean messageBean, boolean newTask) {
        try {
            // Falling back to the application context means the start happens outside any
            // activity, which Android allows only with FLAG_ACTIVITY_NEW_TASK; forcing newTask
            // makes addNewTaskFlag add it.
            if (activity == null) {
                activity = App.getInstance();
                newTask = true;
            }
            if (messageBean == null || activity == null) return;
            Intent intent;
            // One Bundle is shared by every branch. Branches that pass null to startCommonFragment
            // add no arguments extra, while cases 36 and 29 pass it while it is still empty.
            Bundle bundle = new Bundle();
            // type chooses the destination. Several types share one branch by stacking case
            // labels, and searchId is read as the id of whatever the destination shows.
            switch (messageBean.type) {
                // These types open nothing; unlike the default branch, they never open the home
                // screen, even when no activity is open.
                case 1:
                case 102: //移动端投标通过提示
                case 103: //移动端中标提示
                case 83: //投标手续费充值成功
                case 28: //账户冻结
                case 86: //守约卖场、投诉者，提交诚信卖场,广告配置之后，通知卖场
                case 94: //卖场投诉：守约卖场，后台取消投诉后，通知卖场及被投诉用户
                    break;

                case 2: //债务重组拒绝通知
                    // The key notification carries a long here and in case 6, but a boolean in
                    // case 8.
                    bundle.putLong("notification", messageBean.searchId);
                    startCommonFragment(activity, "", DebtInfoFragment.class, bundle, newTask);
                    break;

                case 3: //加入社群审批失败
                    // The second argument is 1 here and 0 for type 39; newTask is passed along
                    // unchanged.
                    AssociationMeAct.start(activity, 1, newTask);

                    break;
                case 4: //给望
                    startCommonFragment(activity, activity.getString(R.string.gift_list), GiftListFragment.class, null, newTask);

                    break;
                case 5: //同意
                case 7: //拒绝
                    startCommonFragment(activity, activity.getString(R.string.pay_wages), SalaryOffsetPersonalFragment.class, null, newTask);

                    break;
                case 6: //亲情账号账号同意或者拒绝加入生效，通知客户端消息内容，以及消息列表
                    bundle.putLong("notification", messageBean.searchId);
                    startCommonFragment(activity, activity.getString(R.string.pay_affection), FamilyDetailFragment.class, bundle, newTask);

                    break;
                case 8://后台安排其工作，排班时 跳转到个人所属企业界面
                    bundle.putBoolean("notification", true);
                    startCommonFragment(activity, activity.getString(R.string.belong_company), BelongCompanyFragment.class, bundle, newTask);

                    break;
                case 9: //通用通知，跳转到通知主页面待办那块
                    startCommonFragment(activity, activity.getString(R.string.message_delivery), DeliveryFragment.class, null, newTask);

                    break;
                case 10: //暂停支付业务，跳转到订单列表
                    // Direct Intents like this one set their extras and the new-task flag
                    // themselves instead of going through startCommonFragment.
                    intent = new Intent(activity, OrderListAct.class);
                    intent.putExtra("args_order_type", 2);
                    addNewTaskFlag(newTask, intent);
                    activity.startActivity(intent);
                    break;
                case 11: //用户违规 跳转到首页
                    // Types 11 and 38 build the same Intent with enter_type 101; the order of
                    // putExtra and addNewTaskFlag differs between them but does not change the
                    // result.
                    intent = new Intent(activity, HomeActivity.class);
                    addNewTaskFlag(newTask, intent);
                    intent.putExtra("enter_type", 101);
                    activity.startActivity(intent);
                    break;
                case 12: //被投诉后所有人皆能收到，点击后跳到投诉列表界面
                    startCommonFragment(activity, activity.getString(R.string.complaints_management), ComplaintsListFragment.class, null, newTask);

                    break;
                case 33: //企业认证失败
                case 32: {
                    intent = new Intent(activity, AuthCompanyAct.class);
                    addNewTaskFlag(newTask, intent);
                    activity.startActivity(intent);
                    break;
                }
                case 36: //朋友圈消息
                    startCommonFragment(activity, "", DynamicMessageFrag.class, bundle, newTask);
                    break;
                case 38: //用户注销，跳转到首页
                    intent = new Intent(activity, HomeActivity.class);
                    intent.putExtra("enter_type", 101);
                    addNewTaskFlag(newTask, intent);
                    activity.startActivity(intent);
                    break;
                case 57: //申请商品上架时  在客户端展示商品信息，包含商品名称和主图，点击后跳转至商品详情页（若存在假订单，也一并跳至该页面）
                    ProductDetailAct.start(activity, messageBean.searchId, newTask);
                    break;
                case 60: {
                    long infoId = 0L;
                    // text carries the id; stays 0 when it is not a number
                    try {
                        infoId = Long.valueOf(messageBean.text);
                    } catch (Exception ignored) {
                    }
                    intent = new Intent(activity, MarketMemberInfoActKT.class);
                    addNewTaskFlag(newTask, intent);
                    intent.putExtra("infoId", infoId);
                    // The id comes from text while searchId travels as infoType, the reverse of
                    // case 56, where searchId becomes infoId. For example, text "42" gives infoId
                    // 42, and text "abc" gives 0, and the screen still opens.
                    intent.putExtra("infoType", messageBean.searchId);
                    activity.startActivity(intent);
                    break;
                }
                case 61: {
                    long infoId = 0L;
                    // text carries the id; stays 0 when it is not a number
                    try {
                        infoId = Long.valueOf(messageBean.text);
                    } catch (Exception ignored) {
                    }
                    // Same parsing as case 60, but the two values go into the Bundle for
                    // ApplyInfoFragKT instead of into Intent extras.
                    bundle.putLong("infoId", infoId);
                    bundle.putLong("infoType", messageBean.searchId);
                    startCommonFragment(activity, "", ApplyInfoFragKT.class, bundle, newTask);
                    break;
                }
                case 59://完成授信认证（授信码）--信用分，通知用户，并引导用户跳转至分值介绍页进行融链钱包授信
                    startCommonFragment(activity, "", QuickCreditMainFrag.class, null, newTask);
                    break;
                case 56: //会员审批成功，跳转到卖场会员管理界面
                    bundle.putLong("infoId", messageBean.searchId);
                    startCommonFragment(activity, "", MarketMemberListFragment.class, bundle, newTask);
                    break;
                case 37: //好友审核通过
                case 35: //好友申请
                    bundle.putLong("args_user_id", messageBean.searchId);
                    startCommonFragment(activity, "", FriendDataFrag.class, bundle, newTask);
                    break;
                case 82: //邀请入驻卖场---通知卖场，跳转到申请记录界面
                    InvitedMarketApplyFragKT.start(activity, Long.valueOf(messageBean.searchId));
                    break;
                case 62: { //实名认证信息提交审核通过&被驳回等等
                    // searchId is wrapped in a CheckBean and passed as a Parcelable under
                    // infoType, a key that carries a long in cases 60 and 61.
                    CheckBean checkBean = new CheckBean();
                    checkBean.checkId = messageBean.searchId;
                    bundle.putParcelable("infoType", checkBean);
                    startCommonFragment(activity, activity.getString(R.string.system_hint), CheckFragKT.class, bundle, newTask);
                    break;
                }
                case 41://提现完成后通知用户，点击可跳转至提现记录列表
                    AssetsLauncher.start(activity);
                    break;
                case 58: //CBP余额不变或撤销继续上架时通知
                    startCommonFragment(activity, activity.getString(R.string.cbp), CBPSurplusFragment.class, null, newTask);
                    break;
                case 64://以物换物买家买得更多次数增加
                    // map is declared directly in the switch block, so its scope runs to the end
                    // of the switch. Cases 73, 78, 67 and 76 reuse the name, and each assigns a
                    // new HashMap before use, because a jump to a later case skips this
                    // initialization.
                    HashMap map = new HashMap();
                    map.put("index", "3");
                    FlutterBoostActKT.start(activity, FlutterConstant.INSTANCE.getSWAP(), map);
                    break;
                case 65: //兑换码订单生成--推送，点击跳转至兑换码管理，该界面需进行自动滚动，在推送中心，点击后跳转至待兑换列表
                case 66://积分转换成功，用户积分消费者积分
                case 81: //购物卡销售订单交易完成，积分转化成功，用户卖家的收获页消费者积分
                case 80://购物卡购买订单交易完成，积分转换成功，用户买家的收获页购物卡积分
                {
                    // These four types share one route with index "2"; case 64 uses the same route
                    // with "3", and cases 78 and 79 use it with "1" plus wishIndex "1".
                    HashMap map1 = new HashMap();
                    map1.put("index", "2");
                    FlutterBoostActKT.start(activity, FlutterConstant.INSTANCE.getSWAP(), map1);
                }
                break;
                case 73: //换购订单发生退货，需跳转到订单详情页换购失败
                {
                    map = new HashMap();
                    map.put("index", "1");
                    // This is the only branch that opens the SWAP_ORDER route.
                    FlutterBoostActKT.start(activity, FlutterConstant.INSTANCE.getSWAP_ORDER(), map);
                }
                break;
                case 78://以物换物买家兑换码编号不合法
                case 79: // 以物换物卖家兑换码编号不合法
                {
                    map = new HashMap();
                    map.put("index", "1");
                    map.put("wishIndex", "1");
                    FlutterBoostActKT.start(activity, FlutterConstant.INSTANCE.getSWAP(), map);
                }
                break;

                case 68: //自购订单拒接发货，点击后打开待自购买订单列表页面，并跳转至相应订单详情页
                case 71: //冲正订单通知客户端（购物卡购买订单）
                {
                    // Types 68 and 71 hand searchId to the launcher as the order id. Type 15 with
                    // firstCategory 1 reaches the same activity through a hand-built Intent with
                    // the order_id extra.
                    BuyEntityOrderDetailActivity.start(activity, messageBean.searchId);
                }
                break;
                case 69://自售订单拒绝发货 点击后打开代自售订单列表页面，并跳转至相应订单详情
                {
                    SalesEntityOrderDetailActivity.start(activity, messageBean.searchId);
                }
                break;
                case 70://买获订单拒绝发货，点击后跳转至换购买获订单详情.
                case 72: //以物换物卖家买得/卖得更多次数不足
                {
                    // The URL is a path with the order id appended: for searchId 500 the path is
                    // orders/toSwapBillDetail?isShare=2&orderId=500, which buildUrl turns into the
                    // full address. Types 50 and 51 do the same with toBillDetail.
                    WebViewActKT.start(activity, ApiHosts.UrlBuilder.buildUrl("orders/toSwapBillDetail?isShare=2&orderId=" + messageBean.searchId), "");
                }
                break;

                case 67://现金积分支取待确认 ,
                case 74://"现金积分支取成功,
                case 75: //支取失败,
                case 77: //现金积分支取失败",
                {
                    String type;
                    // Four types share this branch but split by type: 74 and 75 send "Link", while
                    // 67 and 77 send the other value. searchId is converted to text either way.
                    if (messageBean.type == 67 || messageBean.type == 77) {
                        type = "";
                    } else {
                        type = "Link";
                    }
                    map = new HashMap();
                    map.put("type", type);
                    map.put("", String.valueOf(messageBean.searchId));
                    FlutterBoostActKT.start(activity, FlutterConstant.INSTANCE.getMY_INCOME(), map);
                }
                break;

                case 76://报价单过期，跳转详情 .

                {

                    map = new HashMap();
                    map.put("", String.valueOf(messageBean.searchId));
                    // Unlike the other Flutter starts, this one passes a literal route string
                    // instead of a FlutterConstant value.
                    FlutterBoostActKT.start(activity, "/quote_detail", map);
                }
                break;
                case 30: //个体审核通过
                case 31: //个体审核失败
                {
                    intent = new Intent(activity, AuthPersonAct.class);
                    addNewTaskFlag(newTask, intent);
                    activity.startActivity(intent);
                    break;
                }
                case 27: //新拍卖提醒
                    AuctionManageFragKT.start(activity);
                    break;

                case 55: //审核通过，跳转到卖场信息页（新申请）
                case 87: //邀请入驻卖场---通知卖场，跳转到卖场信息页（卖场现存）
                case 88://邀请入驻卖场---通知卖场，跳转到卖场信息页（吸附上级卖场，通知上级卖场，消息推送到官方客服）中
                case 89://邀请入驻卖场---通知卖场，跳转到卖场信息页（吸附上级卖场，上级卖场审核通过，跳转到上级卖场信息）
                case 91:
                    // Five types open the same market information screen for the market whose id
                    // is searchId, each with newTask and false as the last two arguments.
                    SupermarketInfoFragment.startInfo(activity, Long.valueOf(messageBean.searchId), newTask, false);
                    break;
                case 29: //接受邀请的信息
                    // The shared Bundle is still empty here, so the fragment gets an empty
                    // arguments Bundle rather than none.
                    startCommonFragment(activity, activity.getString(R.string.company_invite_record), CompanyInviteRecordFragKT.class, bundle, newTask);

                    break;
                case 34: //收到好友申请

                    bundle.putLong("otherUserId", messageBean.searchId);
                    startCommonFragment(activity, "", FriendsApplyFrag.class, bundle, newTask);

                    break;
                case 40: //社群审批失败，注意跳转代理社群审批结果页面
                    //状态type1待审核2失败3成功
                    AssociationApplyStatus entity = new AssociationApplyStatus();
                    entity.status = 2;
                    entity.note = messageBean.text;
                    bundle.putParcelable("data", entity);
                    startCommonFragment(activity, "", AssociationStatusFrag.class, bundle, newTask);

                    break;
                case 39: //社群审批成功
                    AssociationMeAct.start(activity, 0, newTask);
                    break;
                case 51://被邀请注册成功 返利成功
                case 50://邀请跳转至后代返利详情
                    WebViewActKT.start(activity, ApiHosts.UrlBuilder.buildUrl("orders/toBillDetail?isShare=2&orderId=" + messageBean.searchId), "");
                    break;
                case 18: //参与众筹
                    // The message's own text becomes the link to load and its title becomes the
                    // screen title; no other branch reads title.
                    bundle.putString("link", messageBean.text);
                    startCommonFragment(activity, messageBean.title, WebViewFragment.class, bundle, newTask);

                    break;
                case 19: //下架
                    bundle.putLong("infoId", messageBean.searchId);
                    startCommonFragment(activity, activity.getString(R.string.deal_detail_title), ActInfoFragment.class, bundle, newTask);

                    break;

                case 101: //拍卖买家到期未付款自动取消订单
                case 100://拍卖未中标者冻结保证金（退还保证金）
                case 99: //拍卖订单发货或虚拟代币购买将要到期
                case 98: //拍卖订单拒绝付款申请
                    // All four types open the same detail screen with searchId.
                    AuctionDetailFrag.start(activity, messageBean.searchId);
                    break;
                case 20:
                case 21:
                case 22:
                case 23: {
                    // Types 20 to 23 and type 24 both put searchId under args_barter_id, as an
                    // Intent extra here and as a Bundle entry in case 24.
                    intent = new Intent(activity, DealDetailActivity.class);
                    addNewTaskFlag(newTask, intent);
                    intent.putExtra("args_barter_id", messageBean.searchId);
                    activity.startActivity(intent);
                    break;
                }
                case 24: //申请加入以物换物
                    bundle.putLong("args_barter_id", messageBean.searchId);
                    startCommonFragment(activity, activity.getString(R.string.apply_join_barter), ApplyListFragment.class, bundle, newTask);
                    break;
                case 15: //趣码取消
                {
                    // firstCategory picks the screen. With 1, the buyer entity order detail opens;
                    // with any other value, the virtual order detail opens with args_order_type 1.
                    // For example, firstCategory 2 and searchId 7 open VirtualOrderDetailAct with
                    // order_id 7.
                    if (messageBean.firstCategory == 1) { //实物
                        intent = new Intent(activity, BuyEntityOrderDetailActivity.class);
                        addNewTaskFlag(newTask, intent);
                        intent.putExtra("order_id", messageBean.searchId);
                        activity.startActivity(intent);
                    } else {
                        intent = new Intent(activity, VirtualOrderDetailAct.class);
                        addNewTaskFlag(newTask, intent);
                        intent.putExtra("order_id", messageBean.searchId);
                        intent.putExtra("args_order_type", 1);
                        activity.startActivity(intent);
                    }
                    break;
                }

                case 26: //砍价订单拒绝购买者付款申请
                {
                    intent = new Intent(activity, HaggleBuyEntityOrderDetailActivity.class);
                    addNewTaskFlag(newTask, intent);
                    intent.putExtra("order_id", messageBean.searchId);
                    activity.startActivity(intent);

                }
                break;
                case 14: //趣码取消

                {
                    // Mirrors case 15 on the seller side: 1 opens the sales entity detail, and
                    // anything else opens the virtual detail with args_order_type 2.
                    if (messageBean.firstCategory == 1) { //实物
                        intent = new Intent(activity, SalesEntityOrderDetailActivity.class);
                        addNewTaskFlag(newTask, intent);
                        intent.putExtra("order_id", messageBean.searchId);
                        activity.startActivity(intent);
                    } else {
                        intent = new Intent(activity, VirtualOrderDetailAct.class);
                        addNewTaskFlag(newTask, intent);
                        intent.putExtra("order_id", messageBean.searchId);
                        intent.putExtra("args_order_type", 2);
                        activity.startActivity(intent);
                    }
                    break;
                }
                case 16: //退款已完成/退货已到账
                    // Types 16 and 17 differ only in the activity class; both put searchId under
                    // order_id.
                    intent = new Intent(activity, BuyRefundDetailActivity.class);
                    addNewTaskFlag(newTask, intent);
                    intent.putExtra("order_id", messageBean.searchId);
                    activity.startActivity(intent);
                    break;
                case 17: //退货申请拒绝
                    intent = new Intent(activity, SaleRefundDetailActivity.class);
                    addNewTaskFlag(newTask, intent);
                    intent.putExtra("order_id", messageBean.searchId);
                    activity.startActivity(intent);
                    break;

                case 84://卖场升级成功 提示用户
                case 85://卖场升级失败 提示用户
                case 90://重新提交升级申请，申请驳回后
                case 104: {
                    ProductManageFragKT.start(activity);
                }
                break;
                case 95://会员权益开通 卖场管理员、会员收到信息
                case 96: { //会员权益过期 卖场管理员、会员收到信息
                    // Opens no screen: it posts true with code 39 on RxBus, and no value from the
                    // message is sent with it.
                    RxBus.getInstance().post(39, true);
                }
                break;
                case 97: {//事业伙伴 赚取带买奖励  商城模块
                    // null is passed as the argument map, where the other Flutter starts pass a
                    // HashMap.
                    FlutterBoostActKT.start(activity, FlutterConstant.INSTANCE.getMY_PARTNER(), null);
                }
                break;
                default:
                    //其他类型，不跳转的情况下，需要核对是否需要打开主页
                    if (App.getInstance().getActivities().isEmpty()) {
                        intent = new Intent(activity, HomeActivity.class);
                        addNewTaskFlag(newTask, intent);
                        activity.startActivity(intent);
                    }
                    break;
            }


        } catch (Exception e) {
            // Any exception thrown by a branch, including one from startActivity, is caught and
            // printed here, so dispatch never throws to its caller and the message simply opens
            // nothing.
            e.printStackTrace();
        }
    }

    // A new task when the caller asks for one (a tap on a notification) or no activity of the app is open
    private static void addNewTaskFlag(boolean newTask, Intent intent) {
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not an
        // Activity. Checking the open-activity list also covers callers that pass newTask false
        // while nothing is open.
        if (newTask || App.getInstance().getActivities().isEmpty()) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
    }

    /**
     * Opens CommonActivity and names the fragment by its class name. title is put under
     * commonTitle even when it is empty, and the Bundle is added only when it is not null. These
     * key strings are the only link to CommonActivity, so renaming one here alone changes what it
     * receives.
     */
    private static void startCommonFragment(Context activity, String title, Class fragmentClass, Bundle bundle, boolean newTask) {
        Intent intent = new Intent(activity, CommonActivity.class);
        addNewTaskFlag(newTask, intent);
        if (bundle != null) {
            intent.putExtra("commonFragmetnArguments", bundle);
        }
        intent.putExtra("fragmentClassName", fragmentClass.getName());
        intent.putExtra("commonTitle", title);
        activity.startActivity(intent);
    }
}
