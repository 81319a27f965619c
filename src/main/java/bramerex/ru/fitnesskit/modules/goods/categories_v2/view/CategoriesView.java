/*
 * The Java contract that the category fragment fulfils for its presenter. The fragment holds the
 * current category, the seller and appointment ids, and buffers for search. It also shows rows and
 * banners. Banners arrive as a single BannerData or as slider models, and bannersEmpty reports
 * that there are none.
 */
package bramerex.ru.fitnesskit.modules.goods.categories_v2.view;

import com.denzcoskun.imageslider.models.SlideModel;

import java.util.List;

import bramerex.ru.fitnesskit.base.BaseView;
import bramerex.ru.fitnesskit.blocks.more_banner_block.model.entity.BannerData;
import bramerex.ru.fitnesskit.modules.goods.categories_v2.presenter.CategoryData;

public interface CategoriesView extends BaseView {
    String getSellerId();
    CategoryData getCategory();
    void setCategory(CategoryData data);
    CategoryData getCategoryForSearch();
    String getAppointmentId();
    void showData(List<Object> data);
    void setBufferData(List<Object> list);
    void saveSearchList(List<Object> from);
    void saveCategoryForSearch(CategoryData category);
    void bannerReceived(BannerData banner);
    void bannersReceived(List<SlideModel> banners);
    void bannersEmpty();
    void clearSearch();
    void setInitCategoryData(CategoryData category);
}
