/*
 * Holds a 4×4 grid of tile values, the score, and one stored earlier state for undo. move reads
 * each line in the slide direction through get, merges it with mergeLine and writes it back
 * through set. Only when the grid changed does it store the earlier state and add a tile. hasMoves
 * and reached let the caller detect game over and a win.
 */
package com.norromex.game;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 2048 的 4×4 棋盘：滑动合并、计分、每步后新增一块（九成为 2，一成为 4）、撤销一步
 */
public class Game2048Board {

    public static final int SIZE = 4;
    public static final int LEFT = 0;
    public static final int UP = 1;
    public static final int RIGHT = 2;
    public static final int DOWN = 3;
    public static final int WIN_VALUE = 2048;

    /**
     * Indexed as cells[row][col]. A value of 0 is an empty cell; other values start at 2 or 4 and
     * only double through merges.
     */
    final int[][] cells = new int[SIZE][SIZE];
    int score;
    /**
     * Grid before the last changing move, or null when there is nothing to undo.
     */
    private int[][] undoCells;
    private int undoScore;
    private final Random random;

    public Game2048Board(Random random) {
        this.random = random;
    }

    /**
     * 清空棋盘，放两块
     */
    public void reset() {
        for (int[] row : cells) {
            java.util.Arrays.fill(row, 0);
        }
        score = 0;
        undoCells = null;
        addRandomTile();
        addRandomTile();
    }

    public int getCell(int row, int col) {
        return cells[row][col];
    }

    public int getScore() {
        return score;
    }

    /**
     * 向 direction 滑动；棋盘有变化时计分、新增一块并返回 true
     */
    public boolean move(int direction) {
        // Copied before merging because mergeLine and set change cells and score in place.
        int[][] before = copy(cells);
        int scoreBefore = score;
        for (int line = 0; line < SIZE; line++) {
            int[] values = new int[SIZE];
            for (int i = 0; i < SIZE; i++) {
                values[i] = get(direction, line, i);
            }
            int[] merged = mergeLine(values);
            for (int i = 0; i < SIZE; i++) {
                set(direction, line, i, merged[i]);
            }
        }
        // An unchanged grid means nothing moved or merged. The score is then unchanged too, the
        // earlier undo state is kept, and no tile is added.
        if (java.util.Arrays.deepEquals(before, cells)) {
            return false;
        }
        undoCells = before;
        undoScore = scoreBefore;
        addRandomTile();
        return true;
    }

    /** 把一行推向下标 0 的一端，相同的相邻两块合并一次 */
    private int[] mergeLine(int[] values) {
        int[] out = new int[SIZE];
        int n = 0;
        int last = 0;
        for (int v : values) {
            if (v == 0) {
                continue;
            }
            // last is reset to 0 after a merge so a merged tile cannot merge again in the same
            // move. For example, 2,2,2,2 gives 4,4,0,0 and adds 8 to the score, while 2,2,4,0
            // gives 4,4,0,0 and adds 4.
            if (last == v) {
                out[n - 1] = v * 2;
                score += v * 2;
                last = 0;
            } else {
                out[n++] = v;
                last = v;
            }
        }
        return out;
    }

    // Position i of a line, counted from the side the tiles move to.
    private int get(int direction, int line, int i) {
        return cells[row(direction, line, i)][col(direction, line, i)];
    }

    private void set(int direction, int line, int i, int value) {
        cells[row(direction, line, i)][col(direction, line, i)] = value;
    }

    private static int row(int direction, int line, int i) {
        switch (direction) {
            case UP:
                return i;
            case DOWN:
                return SIZE - 1 - i;
            default:
                return line;
        }
    }

    private static int col(int direction, int line, int i) {
        switch (direction) {
            case LEFT:
                return i;
            case RIGHT:
                return SIZE - 1 - i;
            default:
                return line;
        }
    }

    void addRandomTile() {
        List<int[]> empty = new ArrayList<>();
        for (int r = 0; r < SIZE; r++) {
            for (int c = 0; c < SIZE; c++) {
                if (cells[r][c] == 0) {
                    empty.add(new int[]{r, c});
                }
            }
        }
        // Does nothing when no cell is empty.
        if (!empty.isEmpty()) {
            int[] at = empty.get(random.nextInt(empty.size()));
            cells[at[0]][at[1]] = random.nextInt(10) == 0 ? 4 : 2;
        }
    }

    /**
     * 撤销上一步；只能撤销一步
     */
    public boolean undo() {
        if (undoCells == null) {
            return false;
        }
        for (int r = 0; r < SIZE; r++) {
            cells[r] = undoCells[r].clone();
        }
        score = undoScore;
        // Cleared after use, so a second undo returns false until the next changing move stores a
        // state.
        undoCells = null;
        return true;
    }

    public boolean canUndo() {
        return undoCells != null;
    }

    /**
     * Each cell checks only its right and lower neighbour, which still covers every adjacent pair
     * once. Any empty cell also counts as a possible move.
     */
    public boolean hasMoves() {
        for (int r = 0; r < SIZE; r++) {
            for (int c = 0; c < SIZE; c++) {
                if (cells[r][c] == 0
                        || (c + 1 < SIZE && cells[r][c] == cells[r][c + 1])
                        || (r + 1 < SIZE && cells[r][c] == cells[r + 1][c])) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Compares with >=, so a board already past the value, for example holding 4096, also counts.
     */
    public boolean reached(int value) {
        for (int[] row : cells) {
            for (int v : row) {
                if (v >= value) {
                    return true;
                }
            }
        }
        return false;
    }

    private static int[][] copy(int[][] from) {
        int[][] to = new int[SIZE][];
        for (int r = 0; r < SIZE; r++) {
            to[r] = from[r].clone();
        }
        return to;
    }
}
