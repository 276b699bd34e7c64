/*
 * Tests that PlayCcTvVideoActivity loads its video URL from the server list. One test uses
 * StandInServer's data and expects a known URL in the player's data source. The other starts a
 * private ApiServer whose "cctv.json" is an empty array and expects no data source to be set.
 */
package com.norromex.chinalunar.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.norromex.chinalunar.R;
import com.norromex.chinalunar.StandInServer;
import com.norromex.platform.companent.video.customjzvd.MyJzvdStd;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import stub.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class PlayCcTvVideoActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private ApiServer emptyServer;

    /**
     * emptyServer is set only by the empty-list test, so the null check covers the other test;
     * StandInServer is started again once that private server has stopped.
     */
    @After
    public void stop() {
        if (emptyServer != null) {
            emptyServer.stop();
        }
        StandInServer.start();
    }

    @Test
    public void todaysVideoIsSetUpFromTheServerList() {
        StandInServer.start();
        PlayCcTvVideoActivity activity = Robolectric.setupActivity(PlayCcTvVideoActivity.class);
        MyJzvdStd player = activity.findViewById(R.id.cctv_video_my_jzvdstd);
        // The data source is set after the list arrives, so the test waits on it instead of
        // reading it right after setup.
        StandInServer.await(() -> player.jzDataSource != null);
        assertEquals("http://willis-oss.norromex.cn/cctv/video/weather_forecast.mp4", player.jzDataSource.getCurrentUrl());
    }

    @Test
    public void emptyListSetsNothingUp() throws Exception {
        File data = folder.newFolder("data");
        // cities.json is copied from the shared stub data, and only the video list is replaced by
        // "[]".
        Files.copy(Paths.get("stubs/server/data/cities.json"), data.toPath().resolve("cities.json"));
        Files.write(data.toPath().resolve("cctv.json"), "[]".getBytes());
        // Port 0 lets ApiServer pick a free port, which port() reports for the URL set in the
        // chinalunar.server property before the activity opens.
        emptyServer = new ApiServer(0, data.toPath()).start();
        System.setProperty("chinalunar.server", "http://127.0.0.1:" + emptyServer.port());
        PlayCcTvVideoActivity activity = Robolectric.setupActivity(PlayCcTvVideoActivity.class);
        // The condition never holds, so this call only lets pending work run for as long as await
        // allows before the null check.
        StandInServer.await(() -> false);
        assertNull(((MyJzvdStd) activity.findViewById(R.id.cctv_video_my_jzvdstd)).jzDataSource);
    }
}
