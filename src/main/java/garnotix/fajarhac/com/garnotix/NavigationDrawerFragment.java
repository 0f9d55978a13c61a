/*
 * Shows a navigation drawer with three text entries that open the analysis, info and sub screens.
 * onCreateView inflates the layout and makes the fragment the click listener for each entry. The
 * host then calls setUp with the fragment's container id, the DrawerLayout and the Toolbar. setUp
 * stores the drawer and the container view, and onClick uses both to close the drawer. setUp must
 * therefore run before any entry is clicked.
 */
package garnotix.fajarhac.com.garnotix;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import garnotix.fajarhac.com.garnotix.Activity.AnalysisHome;
import garnotix.fajarhac.com.garnotix.Activity.Info;
import garnotix.fajarhac.com.garnotix.Activity.SubActivity;

/**
 * Drawer listing the screens that nothing else starts; a click starts that screen and closes the
 * drawer.
 */
public class NavigationDrawerFragment extends Fragment implements View.OnClickListener {
    /**
     * Set by setUp. onClick closes this drawer after starting a screen.
     */
    private DrawerLayout drawerLayout;
    /**
     * The drawer's own view, found from the id passed to setUp. closeDrawer needs it to know which
     * drawer to shut.
     */
    private View containerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        view.findViewById(R.id.tv_nav_analysis).setOnClickListener(this);
        view.findViewById(R.id.tv_nav_info).setOnClickListener(this);
        view.findViewById(R.id.tv_nav_sub).setOnClickListener(this);
        return view;
    }

    /**
     * Joins the drawer to the toolbar, whose toggle then opens and closes it.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout, Toolbar toolbar) {
        this.drawerLayout = drawerLayout;
        // Looked up in the activity rather than in the fragment's view, because fragmentId names
        // the fragment's container in the activity layout.
        containerView = getActivity().findViewById(fragmentId);
        final ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(getActivity(), drawerLayout, toolbar,
                R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        // syncState is posted so it runs after the drawer layout has restored its open or closed
        // state, which lets the toggle icon match that state.
        drawerLayout.post(new Runnable() {
            @Override
            public void run() {
                drawerToggle.syncState();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Any view other than the analysis and info entries falls through to SubActivity, which is
        // how tv_nav_sub is handled.
        Class<?> screen = SubActivity.class;
        if (view.getId() == R.id.tv_nav_analysis) {
            screen = AnalysisHome.class;
        } else if (view.getId() == R.id.tv_nav_info) {
            screen = Info.class;
        }
        startActivity(new Intent(getActivity(), screen));
        // Closing after startActivity leaves the drawer shut when the user comes back to this
        // screen.
        drawerLayout.closeDrawer(containerView);
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
