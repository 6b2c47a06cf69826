/*
 * Posts a multipart request on a background thread, parses the JSON reply under the LANTEVIK_APP
 * key and hands the outcome back on the main thread, with mode choosing both the parser and the
 * receiver. Each constructor fixes mode, the receiver object and the starting values of message
 * and status. onPreExecute calls the receiver's onStart, doInBackground runs parseResponse to fill
 * output or the shared text fields, and onPostExecute passes the result code to deliverResult. In
 * mode 1 the result goes straight into a LoaderFragment's list, adapter and progress bar, and a
 * reply with wallpaper colors replaces the shared AppConfig.colorList.
 */
package app.tasks;

import callbacks.ContentCallback;
import callbacks.ItemCallback;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import app.ui.home.HomeAdapter;
import app.callbacks.DialogDismissListener;
import app.callbacks2.ActionCallback;
import app.util.Dispatcher;

import com.nailsdesigns.nailartdesigns.R;

import java.util.ArrayList;
import java.util.Objects;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import session.UserSession;

import network.HttpUtils;
import app.config.AppConfig;
import app.fragments.LoaderFragment;
import items.CategoryItem;
import models.ColorItem;
import items.HomeItem;
import items.WallpaperItem;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Results travel as String codes: "1" when the reply parsed, "0" when the fetch or parse failed,
 * and in mode 1 any code the server put in its success field.
 */
public final class ContentLoadTask extends AsyncTask<String, Long, String> {

    /**
     * The multipart body handed to HttpUtils.fetchResponse; each branch of parseResponse posts it
     * once.
     */
    public final RequestBody source;
    /**
     * In modes 0, 1 and 3 a fresh ArrayList that parseResponse appends CategoryItem, HomeItem or
     * WallpaperItem objects to; in mode 2 it is the ItemCallback itself, so every cast of output
     * depends on mode.
     */
    public final Object output;
    // 0: categories, 1: home sections, 2: rate result, 3: wallpapers
    public final int mode;

    /**
     * Modes 0 and 3 store the server's success value here; modes 1 and 2 store its MSG text here.
     */
    public String message;
    /**
     * Holds MSG in modes 0 and 3, the server's success code in mode 1, and rate_avg in mode 2.
     */
    public String status;
    /**
     * The receiver for modes 0, 1 and 3; in mode 2 parseResponse overwrites it on the worker
     * thread with the server's success string.
     */
    public Object listener;

    /**
     * Mode 2. output is the ItemCallback that onPreExecute and deliverResult report to.
     * listener holds a String in this mode. status
     * starts at "0" so Integer.parseInt gives 0 when the reply has no rate_avg.
     */
    public ContentLoadTask(ItemCallback output, MultipartBody source) {
        this.mode = 2;
        this.message = "";
        this.status = "0";
        this.listener = "0";
        this.output = output;
        this.source = source;
    }

    /**
     * Mode 0, categories. message "0" and an empty status remain when no array entry carries a
     * success key.
     */
    public ContentLoadTask(ActionCallback listener, MultipartBody source) {
        this.mode = 0;
        this.output = new ArrayList<>();
        this.message = "0";
        this.status = "";
        this.listener = listener;
        this.source = source;
    }

    /**
     * Mode 3, wallpapers, with the same starting message and status as mode 0 and a WallpaperItem
     * list as output.
     */
    public ContentLoadTask(ContentCallback listener, MultipartBody source) {
        this.mode = 3;
        this.output = new ArrayList<>();
        this.message = "0";
        this.status = "";
        this.listener = listener;
        this.source = source;
    }

    /**
     * Mode 1, home sections. status starts at "1" and changes only when the main parse fails and
     * the fallback reads the server's success code.
     */
    public ContentLoadTask(Dispatcher listener, MultipartBody source) {
        this.mode = 1;
        this.output = new ArrayList<>();
        this.message = "";
        this.status = "1";
        this.listener = listener;
        this.source = source;
    }

    @Override
    public final void onPreExecute() {
        // Runs on the main thread before the request; mode 2 reports through output, and the
        // default branch serves mode 3.
        switch (mode) {
            case 0:
                ((ActionCallback) listener).onStart();
                super.onPreExecute();
                break;
            case 1:
                ((Dispatcher) listener).onStart();
                super.onPreExecute();
                break;
            case 2:
                ((ItemCallback) output).onStart();
                super.onPreExecute();
                break;
            default:
                ((ContentCallback) listener).onStart();
                super.onPreExecute();
        }
    }

    @Override
    public final String doInBackground(String... params) {
        // params are ignored; everything the request needs was fixed at construction.
        return parseResponse();
    }

    @Override
    public final void onPostExecute(String result) {
        // Runs on the main thread, so deliverResult may touch views and callbacks directly.
        deliverResult(result);
    }

    /**
     * Runs on the worker thread. "1" only means the JSON was read; a failure reported by the
     * server still returns "1" (in mode 1 its own code) with its text in message or status.
     */
    public final String parseResponse() {
        switch (mode) {
            case 0:
                try {
                    Boolean enabled = AppConfig.enabled;
                    String json = HttpUtils.fetchResponse(source);
                    JSONObject mainJson = new JSONObject(json);
                    // getJSONArray throws if the key is missing or not an array, which lands in
                    // the catch and returns "0".
                    JSONArray jsonArray = mainJson.getJSONArray("LANTEVIK_APP");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject objJson = jsonArray.getJSONObject(i);
                        // Entries without a success key are categories; an entry with one carries
                        // the server's status instead, and a later such entry overwrites an
                        // earlier one.
                        if (!objJson.has("success")) {
                            String cid = objJson.getString("cid");
                            String name = objJson.getString("category_name");
                            String catImage = objJson.getString("category_image");
                            // Spaces in the image path become %20; an empty path is stored as the
                            // string "null".
                            String categoryImage = catImage.replace(" ", "%20");
                            if (categoryImage.equals("")) {
                                categoryImage = "null";
                            }

                            CategoryItem item = new CategoryItem(cid, name, categoryImage);
                            ((ArrayList<CategoryItem>) output).add(item);
                        } else {
                            message = objJson.getString("success");
                            status = objJson.getString("MSG");
                        }
                    }

                    // Returned even when no category was added, for example when the array held
                    // only a success entry, so the receiver must check the list itself.
                    return "1";
                } catch (Exception e) {
                    e.printStackTrace();
                    return "0";
                }
            case 1:
                // Declared outside the try so the fallback in the second catch can reread the same
                // parsed reply.
                JSONObject json1;
                try {
                    Boolean enabled = AppConfig.enabled;
                    String resp = HttpUtils.fetchResponse(source);
                    json1 = new JSONObject(resp);
                } catch (Exception e1) {
                    e1.printStackTrace();
                    return "0";
                }

                try {
                    // A normal reply holds an object under LANTEVIK_APP; when it holds an array
                    // instead, getJSONObject throws and control moves to the fallback that reads
                    // that array.
                    JSONObject item = json1.getJSONObject("LANTEVIK_APP");
                    if (item.has("wallpaper_colors")) {
                        JSONArray jsonArray = item.getJSONArray("wallpaper_colors");
                        if (jsonArray.length() > 0) {
                            ArrayList<ColorItem> wallpaperColors = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject objJson = jsonArray.getJSONObject(i);
                                String color_id = objJson.getString("color_id");
                                String color_name = objJson.getString("color_name");
                                String c = objJson.getString("color_code");

                                ColorItem verticalItem = new ColorItem(color_id, c);
                                wallpaperColors.add(verticalItem);
                            }

                            // The shared AppConfig.colorList is replaced only when at least one
                            // color parsed, so a reply without colors keeps the previous list.
                            if (!wallpaperColors.isEmpty()) {
                                if (!AppConfig.colorList.isEmpty()) {
                                    AppConfig.colorList.clear();
                                }
                                AppConfig.colorList.addAll(wallpaperColors);
                            }
                        }
                    }

                    // Sections are appended in a fixed order: latest, then popular, then each home
                    // section in server order, and the adapter receives them in that order.
                    if (item.has("latest_wallpaper")) {
                        JSONArray jsonArray = item.getJSONArray("latest_wallpaper");
                        if (jsonArray.length() > 0) {
                            // Built-in sections get an empty id and the type "latest" or
                            // "trending"; server sections use their home_id and the type
                            // "sections".
                            HomeItem latestItem = new HomeItem("", "Latest Wallpaper", "latest");
                            ArrayList<WallpaperItem> latestItems = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject objJson = jsonArray.getJSONObject(i);
                                String id = objJson.getString("id");
                                String cid = objJson.getString("cat_id");
                                String category_name = objJson.getString("category_name");
                                String img_name = objJson.getString("img_name");
                                String wallpaper_image = objJson.getString("wallpaper_image");
                                String wallpaperImage = wallpaper_image.replace(" ", "%20");
                                String totalViews = objJson.getString("total_views");
                                String totalRate = objJson.getString("total_rate");
                                String ratingAvg = objJson.getString("rate_avg");
                                String pay = objJson.getString("pay");
                                // Only the exact value "premium" marks an item as paid; any other
                                // pay value, including a different case, means free.
                                boolean isPremium = pay.equals("premium");
                                // getBoolean accepts a JSON boolean or the strings "true" and
                                // "false"; anything else throws and abandons the whole reply.
                                boolean isFavorite = objJson.getBoolean("is_favorite");
                                String imageType = objJson.getString("img_type");

                                WallpaperItem latestItemWallpaper = new WallpaperItem(id, category_name, wallpaperImage, totalViews, totalRate, ratingAvg, isPremium, isFavorite, imageType, img_name);
                                latestItems.add(latestItemWallpaper);
                            }
                            latestItem.wallpapers = latestItems;
                            ((ArrayList<HomeItem>) output).add(latestItem);
                        }
                    }

                    if (item.has("popular_wallpaper")) {
                        JSONArray jsonArray = item.getJSONArray("popular_wallpaper");
                        if (jsonArray.length() > 0) {
                            HomeItem popularItem = new HomeItem("", "Popular Wallpaper", "trending");
                            ArrayList<WallpaperItem> popularItems = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject objJson = jsonArray.getJSONObject(i);
                                String id = objJson.getString("id");
                                String cid = objJson.getString("cat_id");
                                String category_name = objJson.getString("category_name");
                                String img_name = objJson.getString("img_name");
                                String wallpaper_image = objJson.getString("wallpaper_image");
                                String wallpaperImage = wallpaper_image.replace(" ", "%20");
                                String totalViews = objJson.getString("total_views");
                                String totalRate = objJson.getString("total_rate");
                                String ratingAvg = objJson.getString("rate_avg");
                                String pay = objJson.getString("pay");
                                boolean isPremium = pay.equals("premium");
                                boolean isFavorite = objJson.getBoolean("is_favorite");
                                String imageType = objJson.getString("img_type");

                                WallpaperItem popularItemWallpaper = new WallpaperItem(id, category_name, wallpaperImage, totalViews, totalRate, ratingAvg, isPremium, isFavorite, imageType, img_name);
                                popularItems.add(popularItemWallpaper);
                            }
                            popularItem.wallpapers = popularItems;
                            ((ArrayList<HomeItem>) output).add(popularItem);
                        }
                    }

                    if (item.has("home_sections")) {
                        JSONArray jsonArray = item.getJSONArray("home_sections");
                        for (int i2 = 0; i2 < jsonArray.length(); i2++) {
                            JSONObject objJson2 = jsonArray.getJSONObject(i2);
                            String homeId = objJson2.getString("home_id");
                            String homeTitle = objJson2.getString("home_title");
                            HomeItem item2Items = new HomeItem(homeId, homeTitle, "sections");
                            // A section without home_content is skipped, but one with an empty
                            // home_content array is still added with no wallpapers, unlike latest
                            // and popular, which need a non-empty array.
                            if (objJson2.has("home_content")) {
                                JSONArray jsonArray2 = objJson2.getJSONArray("home_content");
                                ArrayList<WallpaperItem> item2s = new ArrayList<>();
                                for (int j = 0; j < jsonArray2.length(); j++) {
                                    JSONObject objJson3 = jsonArray2.getJSONObject(j);
                                    String id = objJson3.getString("id");
                                    String cid = objJson3.getString("cat_id");
                                    String category_name = objJson3.getString("category_name");
                                    String img_name = objJson3.getString("img_name");
                                    String wallpaper_image = objJson3.getString("wallpaper_image");
                                    String wallpaperImage = wallpaper_image.replace(" ", "%20");
                                    String totalViews = objJson3.getString("total_views");
                                    String totalRate = objJson3.getString("total_rate");
                                    String ratingAvg = objJson3.getString("rate_avg");
                                    String pay = objJson3.getString("pay");
                                    boolean isPremium = pay.equals("premium");
                                    boolean isFavorite = objJson3.getBoolean("is_favorite");
                                    String imageType = objJson3.getString("img_type");

                                    WallpaperItem item2 = new WallpaperItem(id, category_name, wallpaperImage, totalViews, totalRate, ratingAvg, isPremium, isFavorite, imageType, img_name);
                                    item2s.add(item2);
                                }

                                item2Items.wallpapers = item2s;
                                ((ArrayList<HomeItem>) output).add(item2Items);
                            }
                        }
                    }

                    return "1";
                } catch (Exception e2) {
                    // A failure partway leaves earlier sections in output, but deliverResult reads
                    // output only when the result is "1".
                    try {
                        JSONArray jsonArray = json1.getJSONArray("LANTEVIK_APP");
                        // Only the first entry of the error array is read: its success becomes
                        // status and its MSG becomes message.
                        JSONObject objJson = jsonArray.getJSONObject(0);

                        status = objJson.getString("success");
                        message = objJson.getString("MSG");
                        e2.printStackTrace();
                        // The server's own code is the result, so "-2" (invalid user) reaches
                        // the verify dialog.
                        return status;
                    } catch (Exception e21) {
                        // When the reply fits neither shape the result is "0", which deliverResult
                        // shows as the generic server error.
                        e21.printStackTrace();
                        return "0";
                    }
                }
            case 2: {
                Boolean enabled = AppConfig.enabled;
                String rateJson = HttpUtils.fetchResponse(source);
                try {
                    JSONObject mainJson = new JSONObject(rateJson);
                    JSONArray jsonArray = mainJson.getJSONArray("LANTEVIK_APP");
                    // Every entry overwrites listener and message, so the last entry wins; status
                    // changes only when an entry has rate_avg.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject objJson = jsonArray.getJSONObject(i);
                        listener = objJson.getString("success");
                        message = objJson.getString("MSG");
                        if (objJson.has("rate_avg")) {
                            // This must be an integer string, because deliverResult passes status
                            // to Integer.parseInt on the main thread; a value such as "3.5" would
                            // throw there.
                            status = objJson.getString("rate_avg");
                        }
                    }

                    return "1";
                } catch (Exception e) {
                    e.printStackTrace();
                    return "0";
                }
            }
            default: {
                Boolean enabled = AppConfig.enabled;
                String responseData = HttpUtils.fetchResponse(source);
                try {
                    JSONObject mainObj = new JSONObject(responseData);
                    JSONArray jsonArray = mainObj.getJSONArray("LANTEVIK_APP");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject objJson = jsonArray.getJSONObject(i);
                        // Same split as mode 0: entries without success become WallpaperItem rows,
                        // and a success entry fills message and status.
                        if (!objJson.has("success")) {
                            String id = objJson.getString("id");
                            String cid = objJson.getString("cat_id");
                            String category_name = objJson.getString("category_name");
                            String img_name = objJson.getString("img_name");
                            String wallpaper_image = objJson.getString("wallpaper_image");
                            String wallpaperImage = wallpaper_image.replace(" ", "%20");
                            String totalViews = objJson.getString("total_views");
                            String totalRate = objJson.getString("total_rate");
                            String ratingAvg = objJson.getString("rate_avg");
                            String pay = objJson.getString("pay");
                            boolean isPremium = pay.equals("premium");
                            boolean isFavorite = objJson.getBoolean("is_favorite");
                            String imageType = objJson.getString("img_type");

                            WallpaperItem item = new WallpaperItem(id, category_name, wallpaperImage, totalViews, totalRate, ratingAvg, isPremium, isFavorite, imageType, img_name);
                            ((ArrayList<WallpaperItem>) output).add(item);
                        } else {
                            message = objJson.getString("success");
                            status = objJson.getString("MSG");
                        }
                    }

                    return "1";
                } catch (Exception e) {
                    e.printStackTrace();
                    return "0";
                }
            }
        }
    }

    /**
     * Called from onPostExecute on the main thread; it routes the result code and the fields
     * parseResponse filled to the receiver for the mode, then calls super.onPostExecute in every
     * branch.
     */
    public final void deliverResult(String result) {
        switch (mode) {
            case 0:
                ((ActionCallback) listener).onEnd(result, message, status, (ArrayList<CategoryItem>) output);
                super.onPostExecute(result);
                break;
            case 1:
                Dispatcher dispatcher = (Dispatcher) listener;
                // Holds the server's MSG when the fallback ran and becomes the dialog's body text.
                String error = message;
                ArrayList<HomeItem> homeItems = (ArrayList<HomeItem>) output;
                // A null context means the fragment is no longer attached. The whole UI update is
                // skipped then, including hiding progressBar.
                if (((LoaderFragment) dispatcher.target).getContext() != null) {
                    // homeItems is appended to homeList, yet the new adapter is given homeItems
                    // rather than homeList.
                    if (result.equals("1")) {
                        // A parsed reply with no sections sets the no-data message instead of
                        // building an adapter.
                        if (!homeItems.isEmpty()) {
                            ((LoaderFragment) dispatcher.target).homeList.addAll(homeItems);
                            ((LoaderFragment) dispatcher.target).adapter = new HomeAdapter(((LoaderFragment) dispatcher.target).getContext(), homeItems);
                            ((LoaderFragment) dispatcher.target).recyclerView.setAdapter(((LoaderFragment) dispatcher.target).adapter);
                            ((LoaderFragment) dispatcher.target).updateEmptyState();
                        } else {
                            ((LoaderFragment) dispatcher.target).errorMessage = ((LoaderFragment) dispatcher.target).getString(R.string.err_no_data_found);
                            ((LoaderFragment) dispatcher.target).updateEmptyState();
                        }
                    } else {
                        // Only "-2" opens the verify dialog; "0" and every other server code show
                        // the generic server error.
                        if (result.equals("-2")) {
                            Context context = ((LoaderFragment) dispatcher.target).getContext();
                            final Dialog dialog = new Dialog(context);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(R.layout.dialog_verify);
                            // Back presses and outside taps do not close it; the close icon and
                            // done button carry DialogDismissListener with 4 and 5.
                            dialog.setCancelable(false);

                            TextView mTvTitle = dialog.findViewById(R.id.tv_dialog_title);
                            TextView mTvError = dialog.findViewById(R.id.tv_dialog_message);

                            mTvTitle.setText(context.getString(R.string.invalid_user));
                            mTvError.setText(error);

                            final View mIvError = dialog.findViewById(R.id.iv_dialog_close);
                            mIvError.setOnClickListener(new DialogDismissListener(dialog, 4));

                            View mTvOK = dialog.findViewById(R.id.tv_dialog_done);
                            mTvOK.setOnClickListener(new DialogDismissListener(dialog, 5));

                            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
                            dialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnimation;
                            dialog.show();
                            // setLayout runs after show, widening the shown dialog to full width
                            // with height fitting its content.
                            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        } else {
                            ((LoaderFragment) dispatcher.target).errorMessage = ((LoaderFragment) dispatcher.target).getString(R.string.err_server);
                            ((LoaderFragment) dispatcher.target).updateEmptyState();
                        }

                    }
                    ((LoaderFragment) dispatcher.target).progressBar.setVisibility(View.GONE);
                }
                super.onPostExecute(result);
                break;
            case 2:
                ((ItemCallback) output).onEnd(String.valueOf(result), (String) listener, message, Integer.parseInt(status));
                super.onPostExecute(result);
                break;
            default:
                ((ContentCallback) listener).onEnd(result, message, status, (ArrayList<WallpaperItem>) output);
                super.onPostExecute(result);
        }
    }
}
