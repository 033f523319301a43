/*
 * GlobalApp's static fields carry the chosen menu entry from here to the rest of the app: each
 * menu click stores the position and the search text, closes the drawer and swaps in a new
 * FirstFragment, while GetVideoListAsync builds its request from that search text. The first
 * fragment is shown at start with whatever GlobalApp already holds, and the action bar's home
 * button opens the drawer.
 */
package com.talriren.funnyvideo;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.talriren.funnyvideo.adapter.NavMenuAdapter;
import com.talriren.funnyvideo.fragment.FirstFragment;
import com.talriren.funnyvideo.util.GlobalApp;

/**
 * The start: the drawer's menu beside FirstFragment; choosing an entry searches it.
 */
public class MainActivity extends Activity {
    private DrawerLayout drawerLayout;
    private ListView listMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ImageLoader's singleton must be initialized before it displays anything, so this runs
        // ahead of every view and fragment.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        setContentView(R.layout.activity_main);
        drawerLayout = findViewById(R.id.drawerLayout);
        listMenu = findViewById(R.id.listMenu);
        final String[] arrMenu = getResources().getStringArray(R.array.menu);
        listMenu.setAdapter(new NavMenuAdapter(this, R.layout.nav_menu_list_item, arrMenu));
        listMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GlobalApp.itemPosition = position;
                // Entry 0 searches with empty text; any other entry searches its own label, e.g.
                // position 1 of the menu array searches that string.
                GlobalApp.SearchName = position == 0 ? "" : arrMenu[position];
                drawerLayout.closeDrawer(listMenu);
                showFragment();
            }
        });
        getActionBar().setDisplayHomeAsUpEnabled(true);
        showFragment();
    }

    private void showFragment() {
        getFragmentManager().beginTransaction().replace(R.id.container, new FirstFragment()).commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            drawerLayout.openDrawer(listMenu);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
