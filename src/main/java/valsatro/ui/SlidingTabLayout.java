/*
 * Keeps a LinearLayout strip of tab views inside a horizontal scroller in step with a ViewPager.
 * setViewPager() builds the tabs from the adapter and installs PageListener on the pager. Page
 * selection then flows from the pager through PageListener to select(), which marks the tab,
 * scrolls to it and redraws; dispatchDraw() paints the bar under selectedPosition. A tab click
 * only moves the pager and reaches select() through that same path.
 */
package valsatro.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A horizontal strip with one tab per page title of a ViewPager. A click on a tab selects its
 * page; the selected tab is marked selected and underlined in its indicator colour. The pager's
 * page changes are handed on to the listener set with setOnPageChangeListener.
 */
public class SlidingTabLayout extends HorizontalScrollView {

  private static final int INDICATOR_HEIGHT = 6;

  private final LinearLayout strip;
  private final Paint indicatorPaint = new Paint();
  /**
   * Layout and TextView ids for each tab; setCustomTabView() must be called before setViewPager(),
   * which inflates with them.
   */
  private int tabViewLayoutId;
  private int tabViewTextViewId;
  private int[] indicatorColors = {Color.WHITE};
  private int selectedPosition;
  private ViewPager viewPager;
  private ViewPager.OnPageChangeListener pageChangeListener;

  public SlidingTabLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    setHorizontalScrollBarEnabled(false);
    // fillViewport stretches the strip to the scroller's width when the tabs are narrower, so the
    // weighted tabs share that width.
    setFillViewport(true);
    strip = new LinearLayout(context);
    addView(strip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
  }

  public void setCustomTabView(int layoutResId, int textViewId) {
    tabViewLayoutId = layoutResId;
    tabViewTextViewId = textViewId;
  }

  public void setSelectedIndicatorColors(int... colors) {
    indicatorColors = colors;
    invalidate();
  }

  public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
    pageChangeListener = listener;
  }

  public void setViewPager(ViewPager viewPager) {
    this.viewPager = viewPager;
    strip.removeAllViews();
    // This replaces any listener already on the pager; other listeners are set through
    // setOnPageChangeListener(), and PageListener forwards to them.
    viewPager.setOnPageChangeListener(new PageListener());
    PagerAdapter adapter = viewPager.getAdapter();
    for (int i = 0; i < adapter.getCount(); i++) {
      View tabView = LayoutInflater.from(getContext()).inflate(tabViewLayoutId, strip, false);
      ((TextView) tabView.findViewById(tabViewTextViewId)).setText(adapter.getPageTitle(i));
      tabView.setOnClickListener(new TabClickListener(i));
      // Width 0 with weight 1 gives every tab an equal share of the strip.
      strip.addView(tabView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }
    // Marks the pager's current page here, because no page change is reported for it.
    select(viewPager.getCurrentItem());
  }

  private void select(int position) {
    selectedPosition = position;
    for (int i = 0; i < strip.getChildCount(); i++) {
      strip.getChildAt(i).setSelected(i == position);
    }
    // getChildAt returns null for a position past the last tab, for example with an empty adapter,
    // so nothing is scrolled.
    View tab = strip.getChildAt(position);
    if (tab != null) {
      smoothScrollTo(tab.getLeft(), 0);
    }
    invalidate();
  }

  @Override
  protected void dispatchDraw(Canvas canvas) {
    // The bar is drawn after the children so it lies on top of them.
    super.dispatchDraw(canvas);
    View tab = strip.getChildAt(selectedPosition);
    if (tab != null) {
      // Colours repeat by position: with two colours, tab 3 uses colors[1].
      indicatorPaint.setColor(indicatorColors[selectedPosition % indicatorColors.length]);
      // A 6-pixel bar along the bottom edge, spanning the tab from its left to its right.
      canvas.drawRect(tab.getLeft(), getHeight() - INDICATOR_HEIGHT, tab.getRight(), getHeight(), indicatorPaint);
    }
  }

  private class TabClickListener implements View.OnClickListener {
    private final int position;

    TabClickListener(int position) {
      this.position = position;
    }

    @Override
    public void onClick(View v) {
      // When the page changes, onPageSelected then calls select(), so the tab is not marked here.
      viewPager.setCurrentItem(position);
    }
  }

  private class PageListener implements ViewPager.OnPageChangeListener {
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      if (pageChangeListener != null) {
        pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
      }
    }

    @Override
    public void onPageSelected(int position) {
      select(position);
      if (pageChangeListener != null) {
        pageChangeListener.onPageSelected(position);
      }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
      if (pageChangeListener != null) {
        pageChangeListener.onPageScrollStateChanged(state);
      }
    }
  }

}
