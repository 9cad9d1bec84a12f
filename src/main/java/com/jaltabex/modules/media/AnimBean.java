/*
 * Records where a tapped list or grid cell sits on screen, so that a video page can zoom open from
 * that cell and later close toward the cell of the video now showing. The view constructor stores
 * the cell centre and size, and the bean travels to the page inside a Parcel. On exit,
 * computeExitAnim shifts the saved centre by whole cells between the start index and the final
 * index. It then picks an edge zoom animation when the target falls outside the list bounds given
 * to setListBounds.
 */
package com.jaltabex.modules.media;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.view.View;

import com.jaltabex.modules.ModuleResources;

public class AnimBean implements Parcelable {
    private int pivotX;

    private int pivotY;

    private boolean withAnim;

    /**
     * Width of one cell, used as the horizontal step between neighbouring columns.
     */
    private int xStepProgress;

    /**
     * Height of one cell, used as the vertical step between rows.
     */
    private int yStepProgress;

    private int columns;

    private int index;

    /**
     * Window-y bounds of the visible list. Both stay 0 until setListBounds is called, so call it
     * before computeExitAnim; with both at 0, every target y lands in one of the two edge
     * branches.
     */
    private int listTop;

    private int listBottom;

    /**
     * Not written to the Parcel, so a bean rebuilt from one starts not exited and with every
     * exitAnim slot at 0.
     */
    private transient boolean exited;

    /**
     * Slots hold the exit pivot x, the exit pivot y, and an animation resource id. The id stays 0
     * when the target lies between the list bounds.
     */
    private final transient int[] exitAnim = new int[3];

    /**
     * Reads the fields in exactly the order writeToParcel writes them, which is not the
     * declaration order; changing one side without the other scrambles the values.
     */
    protected AnimBean(Parcel in) {
        pivotX = in.readInt();
        pivotY = in.readInt();
        withAnim = in.readByte() != 0;
        xStepProgress = in.readInt();
        yStepProgress = in.readInt();
        listTop = in.readInt();
        listBottom = in.readInt();
        columns = in.readInt();
        index = in.readInt();
    }

    /**
     * The pivot is the view centre in window coordinates. For example, a 300x200 view at (60, 400)
     * gives pivot (210, 500), with steps 300 and 200.
     */
    public AnimBean(@NonNull View view, int position, int columnCount) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        pivotX = location[0] + view.getWidth() / 2;
        pivotY = location[1] + view.getHeight() / 2;
        xStepProgress = view.getWidth();
        yStepProgress = view.getHeight();
        index = position;
        withAnim = true;
        columns = columnCount;
    }

    public int getPivotX() {
        return pivotX;
    }

    public int getPivotY() {
        return pivotY;
    }

    public boolean isWithAnim() {
        return withAnim;
    }

    public int getIndex() {
        return index;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pivotX);
        dest.writeInt(pivotY);
        dest.writeByte((byte) (withAnim ? 1 : 0));
        dest.writeInt(xStepProgress);
        dest.writeInt(yStepProgress);
        dest.writeInt(listTop);
        dest.writeInt(listBottom);
        dest.writeInt(columns);
        dest.writeInt(index);
    }

    public static final Creator<AnimBean> CREATOR = new Creator<AnimBean>() {
        @Override
        public AnimBean createFromParcel(Parcel in) {
            return new AnimBean(in);
        }

        @Override
        public AnimBean[] newArray(int size) {
            return new AnimBean[size];
        }
    };

    public int[] getExitAnim() {
        return exitAnim;
    }

    public boolean isExited() {
        return exited;
    }

    /**
     * Takes effect only once per bean. With one column only y moves: pivotY 500, step 200, index 2
     * and laseIndex 5 give y = 500 + 200*3 = 1100, which takes the bottom-centre animation when
     * listBottom is 1000.
     */
    public void computeExitAnim(int laseIndex) {
        if (exited) {
            return;
        }
        exited = true;
        if (columns <= 1) {
            exitAnim[0] = pivotX;
            exitAnim[1] = pivotY + yStepProgress * (laseIndex - index);
            if (exitAnim[1] <= listTop) {
                exitAnim[2] = ModuleResources.AnimRes.videosdk_zoom_out_top_center;
            } else if (exitAnim[1] >= listBottom) {
                exitAnim[2] = ModuleResources.AnimRes.videosdk_zoom_out_bottom_center;
            }
        } else {
            // In a grid, index 4 with 3 columns is row 1, column 1. Moving to index 9 (row 3,
            // column 0) shifts y down two steps and x left one step.
            int originRow = index / columns;
            int lastRow = laseIndex / columns;

            exitAnim[1] = pivotY + yStepProgress * (lastRow - originRow);

            int originColumn = index % columns;
            int lastColumn = laseIndex % columns;

            exitAnim[0] = pivotX + xStepProgress * (lastColumn - originColumn);

            // The edge animation uses left, right or centre according to the final column, so the
            // zoom heads toward the side where that cell sits.
            if (exitAnim[1] <= listTop) {
                if (lastColumn == 0) {
                    exitAnim[2] = ModuleResources.AnimRes.videosdk_zoom_out_top_left;
                } else if (lastColumn == columns - 1) {
                    exitAnim[2] = ModuleResources.AnimRes.videosdk_zoom_out_top_right;
                } else {
                    exitAnim[2] = ModuleResources.AnimRes.videosdk_zoom_out_top_center;
                }

            } else if (exitAnim[1] >= listBottom) {
                if (lastColumn == 0) {
                    exitAnim[2] = ModuleResources.AnimRes.videosdk_zoom_out_bottom_left;
                } else if (lastColumn == columns - 1) {
                    exitAnim[2] = ModuleResources.AnimRes.videosdk_zoom_out_bottom_right;
                } else {
                    exitAnim[2] = ModuleResources.AnimRes.videosdk_zoom_out_bottom_center;
                }
            }
        }
    }

    public void setListBounds(int top, int bottom) {
        listBottom = bottom;
        listTop = top;
    }

    @Override
    public String toString() {
        return "AnimBean{" +
                "pivotX=" + pivotX +
                ", pivotY=" + pivotY +
                ", withAnim=" + withAnim +
                ", xStepProgress=" + xStepProgress +
                ", yStepProgress=" + yStepProgress +
                ", columns=" + columns +
                ", index=" + index +
                ", listTop=" + listTop +
                ", listBottom=" + listBottom +
                ", hasExit=" + exited +
                ", exitAnim=" + exitAnim[0] + ", " + exitAnim[1] + ", " + exitAnim[2] +
                "]}";
    }
}
