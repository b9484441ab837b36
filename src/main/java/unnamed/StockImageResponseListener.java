/*
 * Handles a successful Volley response for one page of stock images and updates the fragment from
 * it. New items are merged into fragment.imageList, skipping those whose id already exists, and
 * the adapter is told exactly which range was inserted. When page 1 brings nothing new, or the
 * response has no items, it switches to StockImageFragment.loadOfflineData. It then restores the
 * selected position, sets the adapter's paging fields, and finally shows either the list or the
 * empty view.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.android.volley.Response;

import java.util.ArrayList;

/**
 * One instance is bound to one fragment and one page request.
 */
public final class StockImageResponseListener implements Response.Listener {

    public final StockImageFragment fragment;

    /**
     * The page this response answers; 1 means first load or refresh, and the next page is derived
     * from it.
     */
    public final Integer pageNumber;


    public StockImageResponseListener(
        final StockImageFragment fragment,
        final Integer             pageNumber
    ) {
        this.fragment         = fragment;
        this.pageNumber       = pageNumber;
    }


    @Override
    public final void onResponse(Object response) {

        // The response must be an ImageListResponse or null; any other type makes this cast throw.
        ImageListResponse result = (ImageListResponse) response;

        StockImageFragment fragment = this.fragment;

        // Progress, refresh and empty indicators are cleared first whatever the outcome; the final
        // block below decides which view ends up visible.
        fragment.hideProgressBar();
        fragment.hideRefreshIndicator();
        fragment.hideEmptyView();

        // Fragment data is changed only while its activity is valid and the fragment is attached;
        // otherwise only the final visibility logic runs.
        if (AppUtils2.isValidActivity(fragment.activity)
                && fragment.isAdded()) {

            if (result != null
                    && result.getData() != null) {

                ArrayList<ImageListData.ImageItem> imageList = result.getData().getResult();

                Integer pageNumber = this.pageNumber;

                if (imageList != null
                        && result.getData().getResult().size() > 0) {

                    ImageAdapter adapter = fragment.adapter;
                    if (adapter != null) {
                        // Clearing the loading flag lets the adapter ask for the next page.
                        adapter.isLoading = false;
                    }


                    Log.println(Log.INFO, "bC", "Stock Image List Size:" + result.getData().getResult().size());

                    ArrayList<ImageListData.ImageItem> list = result.getData().getResult();


                    //Insert Item Without Duplication
                    ArrayList<ImageListData.ImageItem> finalData = new ArrayList<>();
                    // The first batch is taken whole, without checking for repeated ids inside it.
                    if (fragment.imageList.size() == 0) {
                        finalData.addAll(list);
                    } else {
                        if (list != null && list.size() != 0) {
                            // Each new item is compared with every existing item. For example
                            // existing ids 5 and 7 with new ids 7 and 9 keep only 9.
                            for (ImageListData.ImageItem imageItem : list) {
                                // Keeps the boxed id, so a new item with a null id is never a duplicate.
                                Integer imgId = imageItem.getImgId();
                                boolean duplicate = false;
                                for (ImageListData.ImageItem existingItem : fragment.imageList) {
                                    // Compares by value, using equals on the boxed ids.
                                    if (existingItem != null && existingItem.getImgId() != null && existingItem.getImgId().equals(imgId)) {
                                        duplicate = true;
                                    }
                                }

                                if (!duplicate) {
                                    finalData.add(imageItem);
                                }
                            }
                        }
                    }
                    //End


                    ArrayList<ImageListData.ImageItem> newList = new ArrayList<>(finalData);

                    // On page 1 an empty result after removing duplicates goes to the offline
                    // loader. On later pages the (possibly empty) result is always appended.
                    if (pageNumber == 1) {
                        //On Page Load And Refresh
                        if (newList.size() > 0) {
                            Log.println(Log.INFO, "bC", "First Page Load : " + newList.size());
                            if (fragment.imageList != null) {
                                if (adapter != null) {
                                    // The start index is read before addAll. For example 10
                                    // existing items and 4 new ones give
                                    // notifyItemRangeInserted(10, 4).
                                    int start = fragment.imageList.size();
                                    fragment.imageList.addAll(newList);
                                    adapter.notifyItemRangeInserted(start, newList.size());
                                }
                            }
                        } else {
                            //load More Offline
                            Log.println(Log.INFO, "bC", "Offline Page Load. ");
                            StockImageFragment.loadOfflineData(fragment, pageNumber, result.getData().getIsNextPage());
                        }
                    } else {
                        //For Online Scrolling
                        if (fragment.imageList != null) {
                            if (adapter != null) {
                                int start = fragment.imageList.size();
                                fragment.imageList.addAll(newList);
                                adapter.notifyItemRangeInserted(start, newList.size());
                            }
                        }
                    }

                    //Get Selected Item Position
                    adapter = fragment.adapter;
                    if (adapter != null) {

                        String selImg = fragment.selectedImage;
                        // Searched only when no position is set yet; the first item whose original
                        // image URL equals selectedImage is chosen, otherwise it stays -1.
                        if (adapter.selectedPosition < 0) {
                            adapter.selectedPosition = -1;
                            if (selImg != null && !selImg.isEmpty()) {
                                if (adapter.imageList != null && adapter.imageList.size() > 0) {
                                    for (int i = 0; i < adapter.imageList.size(); i++) {
                                        ImageListData.ImageItem item = adapter.imageList.get(i);
                                        if (item != null && item.getOriginalImg() != null &&
                                                !item.getOriginalImg().isEmpty() &&
                                                (item.getOriginalImg().equals(selImg))) {
                                            adapter.selectedPosition = i;
                                            break;
                                        }
                                    }
                                }
                            }
                        }

                    }
                    //End

                } else {
                    //load More Offline
                    StockImageFragment.loadOfflineData(fragment, pageNumber, result.getData().getIsNextPage());
                }


                // Also runs after the offline fallback. For example page 3 with more data sets
                // nextPage to 4; without more data hasMoreData becomes false and nextPage is left
                // as it was.
                if (fragment.adapter != null) {
                    if (result.getData().getIsNextPage()) {
                        Log.println(Log.INFO, "bC", "Has more data");
                        fragment.adapter.nextPage = pageNumber + 1;
                        fragment.adapter.hasMoreData = true;
                    } else {
                        fragment.adapter.hasMoreData = false;
                    }
                }

            } else {
                FileUtils.log("bC", "Response Getting Null. ");
            }
        } else {
            FileUtils.log("bC", "Activity Getting Null. ");
        }


        // A non-empty list is shown. An empty one shows emptyView and hides contentView, only when
        // both views exist.
        if (fragment.imageList != null) {
            if (fragment.imageList.size() > 0) {
                fragment.showImageList();
            } else {
                FileUtils.log("bC", "ob_cs_empty_img list");
                if (fragment.imageList != null && fragment.imageList.size() != 0) {
                    fragment.hideEmptyView();
                } else {
                    View view = fragment.emptyView;
                    if (view != null && fragment.contentView != null) {
                        view.setVisibility(View.VISIBLE);
                        fragment.contentView.setVisibility(View.GONE);
                    }
                }


            }
        }

    }

}
