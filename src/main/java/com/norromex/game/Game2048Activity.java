/*
 * Runs a 2048 game on a view tree built in code around a Game2048Board. BoardView turns flings
 * into swipe calls, and swipe asks the board to move and saves a new best score to MMKV. refresh
 * then redraws score, status and board and decides which overlay to show. The overlay sits on top
 * of the board and, while visible, blocks swipes and undo until one of its buttons is pressed. The
 * endless flag stops the win overlay from returning after the player chose to go on; starting a
 * new game clears it.
 */
package com.norromex.game;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.norromex.chinalunar.R;
import com.tencent.mmkv.MMKV;

import java.util.Random;

/**
 * 2048：滑动移动、合并方块，记分与最高分（保存），撤销一步，确认后重新开始；
 * 合成 2048 时显示胜利层，可继续进入无尽模式；无路可走时显示结束层
 */
public class Game2048Activity extends AppCompatActivity {

    /**
     * Key of the best score in the MMKV store with ID GAME_2048. swipe writes it and refresh reads
     * it, so both must use the same ID and key.
     */
    private static final String KEY_HIGH_SCORE = "HIGH_SCORE";

    /**
     * The board owns all game state. This activity only reads it for display and calls move, undo
     * and reset on it.
     */
    Game2048Board board = new Game2048Board(new Random());
    /**
     * True once the player chose to go on after winning. refresh then skips the win check and
     * shows the endless status text instead of the instructions.
     */
    private boolean endless;
    private TextView scoreTv;
    private TextView highScoreTv;
    private TextView statusTv;
    private BoardView boardView;
    private LinearLayout overlayLl;
    private TextView overlayTv;
    private Button overlayGoOnBtn;
    private Button overlayStopBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game2048_content);
        findViewById(R.id.game_2048_back_aciv).setOnClickListener(v -> finish());

        FrameLayout contentFl = findViewById(R.id.game_2048_content_fl);
        // Everything below the back button is built in code: a status bar, an instruction line,
        // and the board with its overlay, stacked vertically.
        LinearLayout gameLl = new LinearLayout(this);
        gameLl.setOrientation(LinearLayout.VERTICAL);
        gameLl.setBackgroundColor(ContextCompat.getColor(this, R.color.game_elsb_background));

        LinearLayout statusLl = new LinearLayout(this);
        statusLl.setGravity(Gravity.CENTER_VERTICAL);
        statusLl.setBackgroundColor(ContextCompat.getColor(this, R.color.game_elsb_status_background));
        scoreTv = text(R.color.game_elsb_text_white);
        highScoreTv = text(R.color.game_elsb_text_white);
        // Score and best score share the free width with weight 1 each, and the two icons keep
        // their fixed size at the end of the bar.
        statusLl.addView(scoreTv, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        statusLl.addView(highScoreTv, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        statusLl.addView(icon(R.drawable.game_elsb_action_undo, v -> undo()));
        statusLl.addView(icon(R.drawable.game_elsb_action_refresh, v -> confirmNewGame()));
        gameLl.addView(statusLl);

        statusTv = text(R.color.game_elsb_text_brown);
        statusTv.setText(R.string.game_2048_instructions);
        gameLl.addView(statusTv);

        FrameLayout boardFl = new FrameLayout(this);
        boardView = new BoardView(this);
        boardFl.addView(boardView);
        overlayLl = new LinearLayout(this);
        overlayLl.setOrientation(LinearLayout.VERTICAL);
        overlayLl.setGravity(Gravity.CENTER);
        overlayLl.setBackgroundResource(R.drawable.game_elsb_fade_rectangle);
        // Clickable so the overlay consumes touches itself instead of letting them reach the board
        // beneath it.
        overlayLl.setClickable(true);
        overlayTv = text(R.color.game_elsb_text_black);
        overlayTv.setTextSize(28);
        overlayGoOnBtn = new Button(this);
        overlayStopBtn = new Button(this);
        overlayLl.addView(overlayTv);
        overlayLl.addView(overlayGoOnBtn);
        overlayLl.addView(overlayStopBtn);
        // Added after the board, so it is drawn over the board and receives touches first. It
        // fills the whole board area.
        boardFl.addView(overlayLl, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        gameLl.addView(boardFl);
        contentFl.addView(gameLl);

        // reset must come before refresh, which reads the board and the views created above.
        board.reset();
        refresh();
    }

    private TextView text(int colorRes) {
        TextView tv = new TextView(this);
        // Padding is in raw pixels, not dp.
        tv.setPadding(16, 16, 16, 16);
        tv.setTextColor(ContextCompat.getColor(this, colorRes));
        return tv;
    }

    private ImageView icon(int drawableRes, View.OnClickListener listener) {
        ImageView iv = new ImageView(this);
        iv.setImageResource(drawableRes);
        iv.setBackgroundResource(R.color.game_elsb_icon_background);
        iv.setOnClickListener(listener);
        // 40 dp converted to pixels and rounded; at density 2.75 this gives 110.
        int size = Math.round(40 * getResources().getDisplayMetrics().density);
        iv.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        return iv;
    }

    /**
     * Called by BoardView for each fling. Nothing happens while an overlay shows or when the move
     * leaves the board unchanged. Otherwise the best score is raised if beaten, then refresh shows
     * the new state and checks for a win or game over.
     */
    void swipe(int direction) {
        if (overlayLl.getVisibility() == View.VISIBLE || !board.move(direction)) {
            return;
        }
        MMKV kv = MMKV.mmkvWithID("GAME_2048");
        // Saved after every scoring move, not only at game over, so the best score is kept even if
        // the player leaves mid-game.
        if (board.getScore() > kv.getInt(KEY_HIGH_SCORE, 0)) {
            kv.putInt(KEY_HIGH_SCORE, board.getScore());
        }
        refresh();
    }

    private void undo() {
        // Blocked while an overlay shows. board.undo returns false when no step is stored, such as
        // right after reset or on a second undo in a row.
        if (overlayLl.getVisibility() != View.VISIBLE && board.undo()) {
            refresh();
        }
    }

    /**
     * Asks before resetting. The negative button has no listener and just closes the dialog.
     */
    private void confirmNewGame() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.game_2048_reset_dialog_title)
                .setMessage(R.string._game_2048_reset_dialog_message)
                .setPositiveButton(R.string.game_2048_reset, (dialog, which) -> {
                    endless = false;
                    board.reset();
                    refresh();
                })
                .setNegativeButton(R.string.game_2048_continue_game, null)
                .show();
    }

    /**
     * Hides the overlay first and shows it again only if the current board calls for it, so every
     * call decides the overlay afresh from the board.
     */
    void refresh() {
        scoreTv.setText(getString(R.string.game_2048_score) + " " + board.getScore());
        highScoreTv.setText(getString(R.string.game_2048_high_score) + " "
                + MMKV.mmkvWithID("GAME_2048").getInt(KEY_HIGH_SCORE, 0));
        if (endless) {
            statusTv.setText(R.string.game_2048_endless);
        } else {
            statusTv.setText(R.string.game_2048_instructions);
        }
        overlayLl.setVisibility(View.GONE);
        // The win check comes before game over. A full board holding 2048 with no moves therefore
        // first shows the win overlay; choosing go on sets endless, and the refresh that follows
        // shows the game-over overlay.
        if (!endless && board.reached(Game2048Board.WIN_VALUE)) {
            showOverlay(R.string.game_2048_you_win, R.string.game_2048_go_on, v -> {
                endless = true;
                refresh();
            }, R.string.game_2048_for_now, v -> finish());
        } else if (!board.hasMoves()) {
            // Resetting from the game-over overlay also leaves endless mode.
            showOverlay(R.string.game_2048_game_over, R.string.game_2048_reset, v -> {
                endless = false;
                board.reset();
                refresh();
            }, R.string.game_2048_for_now, v -> finish());
        }
        boardView.invalidate();
    }

    /**
     * Replaces both button texts and both listeners each time, because one overlay serves both the
     * win and the game-over case.
     */
    private void showOverlay(int title, int goOn, View.OnClickListener goOnListener, int stop, View.OnClickListener stopListener) {
        overlayTv.setText(title);
        overlayGoOnBtn.setText(goOn);
        overlayGoOnBtn.setOnClickListener(goOnListener);
        overlayStopBtn.setText(stop);
        overlayStopBtn.setOnClickListener(stopListener);
        overlayLl.setVisibility(View.VISIBLE);
    }

    /**
     * 棋盘：方格与数字，滑动手势交给游戏
     */
    class BoardView extends View {

        private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final GestureDetector gestureDetector;

        BoardView(Context context) {
            super(context);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setFakeBoldText(true);
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    return true;
                }

                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    float dx = e2.getX() - e1.getX();
                    float dy = e2.getY() - e1.getY();
                    // The larger of horizontal and vertical travel picks the axis, and its sign
                    // picks the side; for example, dx -120 and dy 40 becomes LEFT. Equal travel
                    // counts as vertical.
                    if (Math.abs(dx) > Math.abs(dy)) {
                        swipe(dx > 0 ? Game2048Board.RIGHT : Game2048Board.LEFT);
                    } else {
                        swipe(dy > 0 ? Game2048Board.DOWN : Game2048Board.UP);
                    }
                    return true;
                }
            });
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The view is square, as tall as it is wide; the height constraint is ignored.
            int size = MeasureSpec.getSize(widthMeasureSpec);
            setMeasuredDimension(size, size);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return gestureDetector.onTouchEvent(event);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            Drawable background = ContextCompat.getDrawable(getContext(), R.drawable.game_elsb_background_rectangle);
            background.setBounds(0, 0, getWidth(), getHeight());
            background.draw(canvas);
            // The width is split evenly into cells, with a gap of 1/16 cell on each side of a
            // tile. At 800 px wide a cell is 200 and the gap 12, so the tile in column 1 spans x
            // 212 to 388.
            int cell = getWidth() / Game2048Board.SIZE;
            int gap = cell / 16;
            textPaint.setTextSize(cell / 3f);
            for (int r = 0; r < Game2048Board.SIZE; r++) {
                for (int c = 0; c < Game2048Board.SIZE; c++) {
                    int value = board.getCell(r, c);
                    Drawable tile = ContextCompat.getDrawable(getContext(), tileDrawable(value));
                    tile.setBounds(c * cell + gap, r * cell + gap, (c + 1) * cell - gap, (r + 1) * cell - gap);
                    tile.draw(canvas);
                    if (value > 0) {
                        // Values 2 and 4 get dark text; larger values get light text.
                        textPaint.setColor(ContextCompat.getColor(getContext(),
                                value <= 4 ? R.color.game_elsb_text_black : R.color.game_elsb_text_white));
                        // Subtracting half of descent plus ascent shifts the baseline so the
                        // digits are centred vertically in the cell.
                        canvas.drawText(String.valueOf(value), c * cell + cell / 2f,
                                r * cell + cell / 2f - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
                    }
                }
            }
        }

        /**
         * Maps each tile value to its background, with 0 meaning an empty cell. Any value not
         * listed, such as 4096 or 8192 in endless mode, uses the last drawable.
         */
        private int tileDrawable(int value) {
            switch (value) {
                case 0:
                    return R.drawable.game_elsb_cell_rectangle;
                case 2:
                    return R.drawable.game_elsb_cell_rectangle_2;
                case 4:
                    return R.drawable.game_elsb_cell_rectangle_4;
                case 8:
                    return R.drawable.game_elsb_cell_rectangle_8;
                case 16:
                    return R.drawable.game_elsb_cell_rectangle_16;
                case 32:
                    return R.drawable.game_elsb_cell_rectangle_32;
                case 64:
                    return R.drawable.game_elsb_cell_rectangle_64;
                case 128:
                    return R.drawable.game_elsb_cell_rectangle_128;
                case 256:
                    return R.drawable.game_elsb_cell_rectangle_256;
                case 512:
                    return R.drawable.game_elsb_cell_rectangle_512;
                case 1024:
                    return R.drawable.game_elsb_cell_rectangle_1024;
                case 2048:
                    return R.drawable.game_elsb_cell_rectangle_2048;
                default:
                    return R.drawable.game_elsb_cell_rectangle_4096;
            }
        }
    }
}
