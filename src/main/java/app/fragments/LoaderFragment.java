package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import app.callbacks.ViewActionListener;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nailsdesigns.nailartdesigns.R;

import java.util.ArrayList;

import app.tasks.ContentLoadTask;
import app.ui.home.HomeAdapter;
import app.util.Dispatcher;
import app.wallpaper.helper.WallpaperHelper;
import session.UserSession;

/**
 * The home tab: the get_home sections (latest, popular and the home collections), one row each.
 * While loading only the progress bar shows; an empty reply shows the no-data text and a failure
 * the error message with a retry.
 */
public class LoaderFragment extends Fragment {

    public WallpaperHelper api;
    public String errorMessage;
    public ArrayList homeList;
    public HomeAdapter adapter;
    public RecyclerView recyclerView;
    public View contentLayout, errorLayout, emptyLayout;
    public ProgressBar progressBar;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);

        this.api = new WallpaperHelper(getActivity());
        this.homeList = new ArrayList<>();

        this.contentLayout = rootView.findViewById(R.id.ll_home_content);
        this.errorLayout = rootView.findViewById(R.id.ll_home_error);
        this.emptyLayout = rootView.findViewById(R.id.tv_home_empty);
        this.progressBar = rootView.findViewById(R.id.pb);

        this.recyclerView = rootView.findViewById(R.id.rv);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(LinearLayoutManager.VERTICAL));
        this.errorLayout.findViewById(R.id.ll_empty_try).setOnClickListener(new ViewActionListener(this, 16));

        fetchHome();
        return rootView;
    }

    public final void fetchHome() {
        // When offline, no request is sent and the error shows at once.
        if (api.isNetworkAvailable()) {
            new ContentLoadTask(new Dispatcher(this, 16), api.buildRequest("get_home", 0, "", "", "", "",
                    new UserSession(getActivity()).getUserId(), "", "", "", "", "", "", "", null)).execute();
        } else {
            errorMessage = getString(R.string.err_internet_not_connected);
            updateEmptyState();
        }
    }

    public final void updateEmptyState() {
        progressBar.setVisibility(View.GONE);
        boolean empty = homeList.isEmpty();
        // No data found gets its own text; any other message shows with the retry button.
        boolean noData = empty && getString(R.string.err_no_data_found).equals(errorMessage);
        contentLayout.setVisibility(empty ? View.GONE : View.VISIBLE);
        emptyLayout.setVisibility(noData ? View.VISIBLE : View.GONE);
        errorLayout.setVisibility(empty && !noData ? View.VISIBLE : View.GONE);
        ((TextView) errorLayout.findViewById(R.id.tv_empty_msg)).setText(errorMessage);
    }
}
