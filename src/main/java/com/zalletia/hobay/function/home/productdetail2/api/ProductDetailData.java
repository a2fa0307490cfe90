/*
 * Contract of the product detail screen (ProductDetailAct) and its presenter. The presenter loads
 * the product with its shop, the first comments and the recommended products, keeps them for the
 * pages of the detail pager, and runs the screen's actions: favourite, spec and stock lookups, the
 * purchase limit, the cloud-warehouse check, add to cart and buy now. Each answer comes back to the
 * view through the matching callback.
 */
package com.zalletia.hobay.function.home.productdetail2.api;

import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.data.request.cart.ConfirmReq;
import com.zalletia.hobay.data.request.publishproduct.ProductOtherParametersBean;
import com.zalletia.hobay.data.response.ProductInfoResponse;
import com.zalletia.hobay.data.response.card.LimitBuyResp;
import com.zalletia.hobay.data.response.commentary.CommentaryListRes;
import com.zalletia.hobay.data.response.confirmorder.BuyResp;
import com.zalletia.hobay.data.response.productdetail.CommentsScoreResult;
import com.zalletia.hobay.data.response.productdetail.ProductSku;
import com.zalletia.hobay.data.response.productdetail.RspSingleProductInfo;
import com.zalletia.hobay.data.response.productdetail.ShopInfoBean;
import com.zalletia.hobay.data.response.productdetail.ShopScoreBean;
import com.zalletia.hobay.data.response.productdetail.SwapProduct;
import com.zalletia.hobay.data.response.supermarket.MarketStateResp;
import com.zalletia.hobay.data.response.wallet.GradeInfoResp;

import java.util.List;
import java.util.Map;

public interface ProductDetailData {

    interface IProductDetailView extends BaseActions {

        /** Opens the spec dialog; isBuy true for buy now, false for the cart, null for just looking. */
        void onSkuClick(Boolean isBuy);

        /** The order was settled; isShoppingCar picks the entity (true) or virtual confirm screen. */
        void immediatelySuccess(BuyResp resp, boolean isShoppingCar);

        /** The product is (true) or is no longer (false) among the user's favourites. */
        void setCollection(boolean status);

        /** The product and what its pages show arrived; firstClass is its first category. */
        void updateBottomBar(int firstClass);

        /** The viewer's standing in the product's cloud warehouse, asked before buying. */
        void isSupermarket(MarketStateResp data, boolean isBuy);

        /** Offers and wishes of a swap product. */
        void swapInfo(SwapProduct product);

        void getLimitBuySuccess(LimitBuyResp data);

        /** The product does not exist (any more). */
        void productDeleted();

        void addCartSuccess();

        void getProductSkuSuccess(List<ProductSku> data, boolean isBuy);

        void getCommentScoreSuccess(CommentsScoreResult.CommentsScore data);

        void queryPayGradeInfoSuccess(GradeInfoResp data);
    }

    interface IProductDetailPresenter {

        // ---- what was loaded (null until it arrived) ----

        RspSingleProductInfo getProductInfo();

        long getProductId();

        /** True when the screen shows one stock of a swap product (opened by startSwap). */
        boolean isSwap();

        /** The stock the screen was opened for (startSwap), -1 otherwise. */
        long getProductStockId();

        /** The web page of the product, shared and encoded in the QR card. */
        String getShareUrl();

        ShopInfoBean getShopInfo();

        ShopScoreBean getShopScore();

        /** The seller's certifications: 1 personal, 2 company. Never null. */
        List<Integer> getUserInfo();

        /** The first comments of the product. Never null. */
        List<CommentaryListRes> getComments();

        CommentsScoreResult.CommentsScore getCommentScore();

        /** Products recommended with this one. Never null. */
        List<ProductInfoResponse> getRecommendList();

        /** The product's parameters (brand, origin ...). */
        ProductOtherParametersBean getParameterInfo();

        /** What the seller of a swap product wishes in exchange. */
        List<SwapProduct.Wish> getWantList();

        // ---- loads ----

        void loadProductInfo();

        /** The comment score. */
        void loadExtraInfo();

        /** What depends on the logged-in viewer: the member grade (member price). */
        void loadUserInfo();

        /** Loads the product again, keeping the screen as it is. */
        void refreshProduct();

        // ---- actions ----

        void favorite();

        void cancel();

        /** The stock lines of the product. */
        void loadSku();

        /** The stock lines of the chosen values of the first and (when there is one) second spec. */
        void loadSku(Long firstId, Long secondId);

        void queryLimitBuy();

        void checkSupermarket(long storageId, boolean isBuy);

        /** Settles an immediate purchase of the given stock lines. */
        void immediately(ConfirmReq req, boolean isShoppingCar);

        /** Adds the chosen stock lines (stock id to line with its selectQty) to the cart. */
        void addToCart(Map<Long, ProductSku> maps);
    }
}
