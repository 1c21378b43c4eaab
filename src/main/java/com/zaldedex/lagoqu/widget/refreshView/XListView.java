/*
 * Adds a pull-down refresh header and a load-more footer to ListView, both driven from touch and
 * scroll callbacks. Downward drags at the top grow the header's inner row; a release past
 * mHeaderHeight starts a refresh through the listener's onRefresh, any other release collapses it.
 * Load-more starts from a footer tap, from an upward drag released with the footer on screen, or
 * when an upward user scroll goes idle there. mPullRefreshing and mPullLoading stay set until the
 * caller calls stopRefresh or stopLoadMore, and while either is set startLoadMore does nothing.
 */
package com.zaldedex.lagoqu.widget.refreshView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zaldedex.lagoqu.R;

/**
 * ListView with pull-to-refresh and load-more. It adds one header of its own in the constructor,
 * so adapter positions in item clicks are shifted by one; the footer is the last row.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    /** the header follows the finger at this fraction of the drag distance */
    private static final float OFFSET_RADIO = 1.8f;

    /** the header's inner row; its height is how much of the header shows */
    private View mHeaderContent;
    /**
     * Hint texts and spinners are swapped by the start and stop methods below.
     */
    private TextView mHeaderHint;
    private ProgressBar mHeaderProgress;
    private View mFooterContent;
    private TextView mFooterHint;
    private ProgressBar mFooterProgress;
    /** pulling the header past this height starts a refresh */
    private int mHeaderHeight;

    /**
     * May stay null; the start methods still set their flags and UI.
     */
    private IXListViewListener mListener;
    private boolean mEnablePullRefresh = true;
    private boolean mEnablePullLoad = true;
    /**
     * Set by startRefresh, cleared only by stopRefresh; while set, drags leave the header alone
     * and releases don't collapse it.
     */
    private boolean mPullRefreshing;
    private boolean mPullLoading;
    /**
     * Set once the finger scrolls the list and cleared at idle, so flings or scrolls with no touch
     * behind them never load.
     */
    private boolean mUserScrolled;
    /**
     * Raw screen coordinates, so resizing the header under the finger doesn't shift them; mLastY
     * gives the per-move delta, mDownY the press point.
     */
    private float mLastY;
    private float mDownY;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 60 dp in pixels, e.g. 120 at density 2.0.
        mHeaderHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        View header = inflate(context, R.layout.xlistview_header, null);
        mHeaderHint = (TextView) header.findViewById(R.id.xlistview_header_hint_textview);
        mHeaderProgress = (ProgressBar) header.findViewById(R.id.xlistview_header_progressbar);
        mHeaderContent = header.findViewById(R.id.xlistview_header_content);
        // Null data and not selectable, so item clicks on the header are not delivered.
        addHeaderView(header, null, false);

        View footer = inflate(context, R.layout.xlistview_footer, null);
        mFooterContent = footer.findViewById(R.id.xlistview_footer_content);
        mFooterHint = (TextView) footer.findViewById(R.id.xlistview_footer_hint_textview);
        mFooterProgress = (ProgressBar) footer.findViewById(R.id.xlistview_footer_progressbar);
        mFooterContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        // Added after the header and any rows, so the footer is the last position, which
        // isFooterShown relies on.
        addFooterView(footer, null, false);
        setOnScrollListener(this);
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
    }

    /**
     * Only the inner content hides; the footer row stays in the list.
     */
    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        mFooterContent.setVisibility(enable ? VISIBLE : GONE);
    }

    public void setXListViewListener(IXListViewListener l) {
        mListener = l;
    }

    /**
     * Does nothing unless a refresh is running; collapses the header to 0 and resets the hint.
     */
    public void stopRefresh() {
        if (mPullRefreshing) {
            mPullRefreshing = false;
            mHeaderProgress.setVisibility(GONE);
            mHeaderHint.setText("下拉刷新");
            setHeaderVisibleHeight(0);
        }
    }

    /**
     * The footer stays; only its spinner and text are reset.
     */
    public void stopLoadMore() {
        if (mPullLoading) {
            mPullLoading = false;
            mFooterProgress.setVisibility(GONE);
            mFooterHint.setText("查看更多");
        }
    }

    private int getHeaderVisibleHeight() {
        // Reads the height that setHeaderVisibleHeight writes, so the two agree without waiting
        // for a layout pass.
        return mHeaderContent.getLayoutParams().height;
    }

    private void setHeaderVisibleHeight(int height) {
        ViewGroup.LayoutParams lp = mHeaderContent.getLayoutParams();
        // Clamped at 0, since negative heights in layout params are the MATCH_PARENT and
        // WRAP_CONTENT constants.
        lp.height = Math.max(0, height);
        mHeaderContent.setLayoutParams(lp);
    }

    private boolean isFooterShown() {
        // getCount includes header and footer, so this holds when the footer row is at least
        // partly visible, including a short list that fits on screen.
        return getLastVisiblePosition() == getCount() - 1;
    }

    private void startRefresh() {
        mPullRefreshing = true;
        mHeaderProgress.setVisibility(VISIBLE);
        mHeaderHint.setText("正在刷新...");
        if (mListener != null) {
            mListener.onRefresh();
        }
    }

    private void startLoadMore() {
        // A pending load or a running refresh blocks a new load.
        if (!mEnablePullLoad || mPullLoading || mPullRefreshing) {
            return;
        }
        mPullLoading = true;
        mFooterProgress.setVisibility(VISIBLE);
        mFooterHint.setText("正在加载...");
        if (mListener != null) {
            mListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                mDownY = mLastY;
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves down since the last move event.
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // The header moves only with the list at its top, and only if already open or the
                // finger goes down, so upward moves shrink an open header but never open it.
                if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0
                        && (getHeaderVisibleHeight() > 0 || deltaY > 0)) {
                    // Finger travel is divided by 1.8: a 90 px drag grows the header by 50 px.
                    setHeaderVisibleHeight((int) (getHeaderVisibleHeight() + deltaY / OFFSET_RADIO));
                    mHeaderHint.setText(getHeaderVisibleHeight() > mHeaderHeight ? "松开刷新" : "下拉刷新");
                    // Keeps the first row pinned so the list doesn't scroll while the header
                    // grows.
                    setSelection(0);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mPullRefreshing) {
                    // Past the threshold the header snaps to exactly mHeaderHeight and stays there
                    // while refreshing.
                    if (mEnablePullRefresh && getHeaderVisibleHeight() > mHeaderHeight) {
                        setHeaderVisibleHeight(mHeaderHeight);
                        startRefresh();
                    } else {
                        setHeaderVisibleHeight(0);
                    }
                }
                // The finger was released above where it went down, with the footer in view.
                if (ev.getRawY() < mDownY && isFooterShown()) {
                    startLoadMore();
                }
                break;
        }
        // Always passed on, so ListView's own scrolling and clicks keep working.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // mLastY here is the last move position, so mLastY < mDownY means the finger went up.
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
            mUserScrolled = true;
        } else if (scrollState == SCROLL_STATE_IDLE) {
            // an upward scroll or fling by the user that ends at the bottom loads the next page
            if (mUserScrolled && mLastY < mDownY && isFooterShown()) {
                startLoadMore();
            }
            mUserScrolled = false;
        }
    }

    /**
     * Required by the scroll listener interface.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
