/*
 * Robolectric tests of the 2048 screen. Each test lays the activity out at 1080x1920 and finds the
 * board view. It then plants a known board with a fixed Random, drives moves with synthetic swipe
 * touch events, and checks cells, score, undo, and the win and game-over overlays by searching the
 * view tree.
 */
package com.norromex.game;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norromex.chinalunar.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class Game2048ActivityTest {

    private Game2048Activity activity;
    private View boardView;

    @Before
    public void open() {
        activity = Robolectric.setupActivity(Game2048Activity.class);
        FrameLayout content = activity.findViewById(R.id.game_2048_content_fl);
        // The layout is done by hand because Robolectric gives views no size, and the board needs
        // one to take the touch events below.
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 1080, 1920);
        boardView = find(content, Game2048Activity.BoardView.class).get(0);
    }

    /**
     * Depth first, with each parent before its children, so results follow view-tree order; the
     * undo click relies on that order.
     */
    private static <T> List<T> find(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return found;
    }

    /** A known board; a new tile always lands on the last empty cell and is a 2. */
    private void board(int[][] rows) {
        // Overriding only nextInt(int) assumes Game2048Board draws every random choice through
        // that one method.
        activity.board = new Game2048Board(new Random() {
            @Override
            public int nextInt(int bound) {
                return bound - 1;
            }
        });
        for (int r = 0; r < 4; r++) {
            // Rows are cloned so the board's moves never write into the test's literal arrays.
            activity.board.cells[r] = rows[r].clone();
        }
        activity.board.score = 0;
        // Refreshing after planting makes the view and overlays reflect the new board, for example
        // showing game over for a stuck board.
        activity.refresh();
    }

    /** A quick finger stroke across the board. */
    private void fling(float dx, float dy) {
        // The stroke goes down at the centre (540, 540), makes three even moves over 30 ms, and
        // lifts at 40 ms. dx = -400 is a left swipe and dy = -400 an up swipe.
        long t = SystemClock.uptimeMillis();
        float x = 540, y = 540;
        boardView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 3; i++) {
            boardView.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x + dx * i / 3, y + dy * i / 3, 0));
        }
        boardView.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    private String overlay() {
        for (TextView tv : find(activity.findViewById(R.id.game_2048_content_fl), TextView.class)) {
            if (((View) tv.getParent()).getVisibility() == View.VISIBLE && tv.isShown()
                    && (tv.getText().toString().equals(activity.getString(R.string.game_2048_you_win))
                    || tv.getText().toString().equals(activity.getString(R.string.game_2048_game_over)))) {
                return tv.getText().toString();
            }
        }
        return "";
    }

    @Test
    public void swipesMergeAndScoreAndUndoRestores() {
        // Left swipe: row 0 (2, 2, 4, 4) merges to 4, 8 and row 3 (8, 0, 0, 8) to 16. The score
        // adds the merged tiles, 4 + 8 + 16 = 28.
        board(new int[][]{{2, 2, 4, 4}, {0, 0, 0, 0}, {0, 0, 0, 0}, {8, 0, 0, 8}});
        fling(-400, 0);
        assertEquals(4, activity.board.getCell(0, 0));
        assertEquals(8, activity.board.getCell(0, 1));
        assertEquals(16, activity.board.getCell(3, 0));
        assertEquals(28, activity.board.getScore());
        // Up swipe: column 0 holds 4, a gap, then 16, so 16 slides to row 1 with no merge.
        fling(0, -400);
        assertEquals(4, activity.board.getCell(0, 0));
        assertEquals(16, activity.board.getCell(1, 0));
        // the undo icon comes first on the status bar
        find(activity.findViewById(R.id.game_2048_content_fl), android.widget.ImageView.class).get(0).performClick();
        // Undo restores the board and score after the first swipe: 16 back at row 3 and score 28.
        assertEquals(16, activity.board.getCell(3, 0));
        assertEquals(28, activity.board.getScore());
    }

    @Test
    public void fullBoardWithoutMovesIsGameOver() {
        // A checkerboard of 2s and 4s with an 8 in the corner has no empty cell and no equal
        // neighbours, so no move exists.
        board(new int[][]{{2, 4, 2, 4}, {4, 2, 4, 2}, {2, 4, 2, 4}, {4, 2, 4, 8}});
        assertEquals(activity.getString(R.string.game_2048_game_over), overlay());
    }

    @Test
    public void reaching2048ShowsTheWinOverlayThenEndlessGoesOn() {
        // 1024 + 1024 merges to 2048 on the left swipe, which raises the win overlay.
        board(new int[][]{{1024, 1024, 0, 0}, {0, 0, 0, 0}, {0, 0, 0, 0}, {0, 0, 0, 0}});
        fling(-400, 0);
        assertEquals(2048, activity.board.getCell(0, 0));
        assertEquals(activity.getString(R.string.game_2048_you_win), overlay());
        // Clicking the go-on button must hide the win overlay, so overlay() then finds nothing.
        for (android.widget.Button b : find(activity.findViewById(R.id.game_2048_content_fl), android.widget.Button.class)) {
            if (b.getText().toString().equals(activity.getString(R.string.game_2048_go_on))) {
                b.performClick();
            }
        }
        assertEquals("", overlay());
    }
}
