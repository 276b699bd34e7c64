/*
 * Tests the city chooser by seeding the city table and a followed code of "1101" in the MMKV store
 * "city", opening ChooseCityActivity, and picking a city by search, from the hot-city grid or by
 * location. Each pick is checked by reading "city_national_code" back and expecting the screen to
 * finish. A separate test builds the app database one schema version behind and opens it through
 * ManagerApplication to check that imported rows survive the upgrade. Lists and grids are measured
 * and laid out by hand before clicks, so their item views exist.
 */
package com.norromex.chinalunar.ui.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.norromex.chinalunar.ManagerApplication;
import com.norromex.chinalunar.R;
import com.norromex.chinalunar.StandInServer;
import com.norromex.chinalunar.db.biz.WeatherCityInfoBiz;
import com.norromex.chinalunar.db.dao.DaoMaster;
import com.tencent.mmkv.MMKV;

import org.greenrobot.greendao.database.StandardDatabase;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class ChooseCityActivityTest {

    private ChooseCityActivity activity;

    /**
     * The table is filled and a code stored before setupActivity, so the screen starts with known
     * data; each pick test then expects "1101" to be replaced.
     */
    @Before
    public void openWithTheCityTable() {
        WeatherCityInfoBiz.getInstance(RuntimeEnvironment.getApplication()).batchCreateCity();
        MMKV.mmkvWithID("city").encode("city_national_code", "1101");
        activity = Robolectric.setupActivity(ChooseCityActivity.class);
    }

    /**
     * Returns "" when no code is stored, so a failed pick fails the equality check rather than
     * throwing.
     */
    private static String followed() {
        return MMKV.mmkvWithID("city").decodeString("city_national_code", "");
    }

    /**
     * Exact specs of 1080 by 4000 force a full measure and layout, so adapter-backed views create
     * their children; without this, findViewHolderForAdapterPosition and getChildAt return null.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }

    @Test
    public void importedCitiesOutliveAnUpdateThatRaisesTheSchema() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // daoMaster is a static field, so get(null) and set(null, …) act on the shared instance;
        // the value read here is put back in finally so later tests keep the instance they had.
        Field master = ManagerApplication.class.getDeclaredField("daoMaster");
        master.setAccessible(true);
        Object inUse = master.get(null);
        try {
            // The last release's database, one schema version behind, with its cities imported.
            SQLiteDatabase old = app.openOrCreateDatabase("NORROMEX_CHINA_LUNAR", Context.MODE_PRIVATE, null);
            // Passing true creates the tables only if they are missing, in the same file the app
            // opens by name.
            DaoMaster.createAllTables(new StandardDatabase(old), true);
            old.execSQL("INSERT INTO WEATHER_CITY_INFO (CITY_NAME) VALUES ('杭州')");
            // One version below SCHEMA_VERSION makes the next open take the upgrade path rather
            // than a fresh create.
            old.setVersion(DaoMaster.SCHEMA_VERSION - 1);
            old.close();
            // With the cached master cleared, getDaoMaster has no instance to return and must open
            // the file again, which runs the upgrade.
            master.set(null, null);
            // A count of 1 means the single row inserted above outlived the upgrade.
            assertEquals(1, ManagerApplication.getDaoMaster(app).newSession().getWeatherCityInfoDao().count());
        } finally {
            master.set(null, inUse);
        }
    }

    @Test
    public void cityFoundBySearchIsFollowed() {
        ((EditText) activity.findViewById(R.id.choose_city_search_edit_text)).setText("hang");
        RecyclerView results = activity.findViewById(R.id.hoose_city_search_content_rv);
        layOut(results);
        // Position 0 is the first search result for "hang"; picking it must store "3301" and close
        // the screen.
        results.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("3301", followed());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void hotCityIsFollowed() {
        GridView grid = activity.findViewById(R.id.choose_hot_city_content_sgv);
        layOut(grid);
        // Child 2 of the hot-city grid is expected to store "3101"; child 0 is the locate-me cell
        // used in the next test.
        grid.getChildAt(2).performClick();
        assertEquals("3101", followed());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void locateMeFollowsTheNearestCity() {
        StandInServer.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        GridView grid = activity.findViewById(R.id.choose_hot_city_content_sgv);
        layOut(grid);
        grid.getChildAt(0).performClick();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(23.1);
        here.setLongitude(113.3);
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(here);
        StandInServer.await(activity::isFinishing);
        assertEquals("4401", followed());
    }
}
