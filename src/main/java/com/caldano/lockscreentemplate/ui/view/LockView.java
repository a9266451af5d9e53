/*
 * A vertical, centred stack of four text lines over a translucent black background. The whole view
 * is one click target that calls listener.onUnlock(), and the three setters rewrite the status
 * lines.
 */
package com.caldano.lockscreentemplate.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldano.lockscreentemplate.domain.cell.CellInfo;
import com.caldano.lockscreentemplate.listener.LockListener;

/**
 * The lock screen: battery, cell and next alarm lines; a tap unlocks.
 */
public class LockView extends LinearLayout
{
    private final TextView battery;
    private final TextView cell;
    private final TextView alarm;

    public LockView(Context context, final LockListener listener)
    {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xE0000000);
        // Child order is fixed: 0 is the title, 1 battery, 2 cell, 3 alarm; the service tests read
        // children 1 to 3 by index.
        addText("Tap to unlock", 28);
        battery = addText("", 20);
        cell = addText("", 20);
        alarm = addText("", 20);
        setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                listener.onUnlock();
            }
        });
    }

    private TextView addText(String text, int sizeSp)
    {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(sizeSp);
        view.setGravity(Gravity.CENTER);
        // Padding is in pixels, while the int passed to setTextSize is read as scaled pixels.
        view.setPadding(0, 16, 0, 16);
        addView(view);
        return view;
    }

    /**
     * @param level 0..1
     */
    public void setBatteryLevel(float level, boolean charging)
    {
        // Example: level 0.8f while charging gives Math.round(80.0f) = 80, so "Battery 80%
        // (charging)".
        battery.setText("Battery " + Math.round(level * 100) + "%" + (charging ? " (charging)" : ""));
    }

    public void setCellInfo(CellInfo info)
    {
        cell.setText(info.getOperatorName() + "  signal " + info.getSignalLevel() + "/4");
    }

    public void setNextAlarm(String next)
    {
        // Null clears the line instead of showing "Next alarm: null".
        alarm.setText(next == null ? "" : "Next alarm: " + next);
    }
}
