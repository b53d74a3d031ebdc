package com.belnonex.indian.indianbrowser.interfaces;

import com.belnonex.indian.indianbrowser.models.AVSResults;
import com.belnonex.indian.indianbrowser.models.DynamicResults;
import com.belnonex.indian.indianbrowser.models.HomeMainGridResults;
import com.belnonex.indian.indianbrowser.models.MySearchPojo;
import com.belnonex.indian.indianbrowser.models.PrivateNewsResult;
import com.belnonex.indian.indianbrowser.models.ToolsResults;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * getSearchResult is asked of the suggestion service (ApiClient.getSearchSuggetion), the other
 * calls of the app's content server (ApiClient.getContentClient), each answering a JSON list.
 */
public interface SearchApiInterface {

    @GET("sg/")
    Call<MySearchPojo> getSearchResult(@Query("output") String output, @Query("nresults") int nresults, @Query("command") String command);

    @GET("maingrid")
    Call<ArrayList<HomeMainGridResults>> getMainGridData();

    @GET("tools")
    Call<ArrayList<ToolsResults>> getToolsData();

    // position 0 apps, 1 videos, 2 shopping
    @GET("images/{position}")
    Call<ArrayList<AVSResults>> getImagesData(@Path("position") int position);

    @GET("privatenews")
    Call<ArrayList<PrivateNewsResult>> getPrivateNews();

    @GET("dynamic")
    Call<ArrayList<DynamicResults>> getDynamicSuggetion();
}
