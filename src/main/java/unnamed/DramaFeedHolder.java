/*
 * Wraps a draw-style video feed widget built by DPSdk and relays its events to a single
 * RedPacketListener. The constructor builds the widget once, with feed and ad listeners attached.
 * showIn then places the widget's fragment into a container, and setVisibleState pauses or resumes
 * that fragment by hand. Video and ad playback events become onRedResume and onRedPause calls,
 * comment clicks become onCommentClick, and page changes become onRedResult with 1 or 2, using
 * lastPage as state shared across callbacks. Events that fire while no listener is set are
 * dropped, and all other events are only logged.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.IDPWidget;

import java.util.List;
import java.util.Map;

public class DramaFeedHolder {

    /**
     * Tag for every LogUtils2 call in this class, so log lines carry the class's simple name.
     */
    private String TAG = DramaFeedHolder.class.getSimpleName();

    /**
     * Created once in the constructor and never replaced; each public method checks it for null
     * before use.
     */
    private IDPWidget widget;

    /**
     * Highest feed position seen so far; starting at -1 makes the first page, position 0, count as
     * a forward move.
     */
    private int lastPage = -1;
    /**
     * Receiver of relayed events; it may be null, so each callback checks it before calling.
     */
    private RedPacketListener listener;

    public DramaFeedHolder() {
        initWidget();
    }

    /**
     * Builds the draw params with an ad offset of 0, a title top margin of 20, the close control
     * hidden and the two listeners below, then asks the SDK factory to create the widget from
     * them.
     */
    private void initWidget() {
        DPWidgetDrawParams draw = DPWidgetDrawParams.obtain()
                .adOffset(0)
                .titleTopMargin(20)
                .hideClose(true, null)
                .listener(new IDPDrawListener() {
                    @Override
                    public void onDPClickAuthorName(Map<String, Object> map) {
                        LogUtils2.log(TAG, "onDPClickAuthorName");
                    }

                    @Override
                    public void onDPClickAvatar(Map<String, Object> map) {
                        LogUtils2.log(TAG, "onDPClickAvatar");
                    }

                    @Override
                    public void onDPClickComment(Map<String, Object> map) {
                        LogUtils2.log(TAG, "onDPClickComment");
                        // Only comment clicks are forwarded; author, avatar and like clicks are
                        // just logged.
                        if (listener != null) {
                            listener.onCommentClick();
                        }
                    }

                    @Override
                    public void onDPClickLike(boolean isLike, Map<String, Object> map) {
                        LogUtils2.log(TAG, "onDPClickLike");
                    }

                    @Override
                    public void onDPClose() {
                        LogUtils2.log(TAG, "onDPClose");
                    }

                    @Override
                    public void onDPPageChange(int position) {
                        LogUtils2.log(TAG, "onDPPageChange: " + position);
                        // Example: with lastPage at -1, positions 0 and then 1 each send 1 and
                        // raise lastPage to 1. Going back to 0 sends 2, and returning to 1 also
                        // sends 2 because 1 is not greater than lastPage, so only pages beyond the
                        // furthest one reached send 1.
                        if (position > lastPage) {
                            LogUtils2.log(TAG, "UP onDPPageChange: " + position);
                            if (listener != null) {
                                listener.onRedResult(1);
                            }
                            // Updated only on forward moves, so lastPage never decreases.
                            lastPage = position;
                        } else {
                            if (listener != null) {
                                listener.onRedResult(2);
                            }
                        }
                    }

                    @Override
                    public void onDPRefreshFinish() {
                        LogUtils2.log(TAG, "onDPRefreshFinish");
                    }

                    @Override
                    public void onDPReportResult(boolean isSucceed) {
                        LogUtils2.log(TAG, "onDPReportResult");
                    }

                    @Override
                    public void onDPRequestFail(int code, String msg, @Nullable Map<String, Object> map) {
                        LogUtils2.log(TAG, "onDPRequestFail");
                    }

                    @Override
                    public void onDPRequestStart(@Nullable Map<String, Object> map) {
                        LogUtils2.log(TAG, "onDPRequestStart");
                    }

                    @Override
                    public void onDPRequestSuccess(List<Map<String, Object>> list) {
                        LogUtils2.log(TAG, "onDPRequestSuccess");
                    }

                    @Override
                    public void onDPVideoCompletion(Map<String, Object> map) {
                        LogUtils2.log(TAG, "onDPVideoCompletion: ");
                    }

                    @Override
                    public void onDPVideoContinue(Map<String, Object> map) {
                        LogUtils2.log(TAG, "onDPVideoContinue");
                        // Continue and play both send a resume, so the listener sees a resume
                        // whether playback starts fresh or after a pause.
                        if (listener != null) {
                            listener.onRedResume();
                        }
                    }

                    @Override
                    public void onDPVideoOver(Map<String, Object> map) {
                        LogUtils2.log(TAG, "onDPVideoOver");
                    }

                    @Override
                    public void onDPVideoPause(Map<String, Object> map) {
                        LogUtils2.log(TAG, "onDPVideoPause");
                        // Paired with the resume sent from play and continue; completion and over
                        // send nothing.
                        if (listener != null) {
                            listener.onRedPause();
                        }
                    }

                    @Override
                    public void onDPVideoPlay(Map<String, Object> map) {
                        LogUtils2.log(TAG, "onDPVideoPlay");
                        if (listener != null) {
                            listener.onRedResume();
                        }
                    }

                    @Override
                    public void onDPReportResult(boolean isSucceed, Map<String, Object> map) {
                        LogUtils2.log(TAG, "onDPReportResult");
                    }
                })
                .adListener(new IDPAdListener() {
                    @Override
                    public void onDPAdClicked(Map<String, Object> map) {
                        LogUtils2.log(TAG, "onDPAdClicked");
                    }

                    @Override
                    public void onDPAdFillFail(Map<String, Object> map) {
                        LogUtils2.log(TAG, "onDPAdFillFail");
                    }

                    @Override
                    public void onDPAdPlayComplete(Map<String, Object> map) {
                        LogUtils2.log(TAG, "onDPAdPlayComplete");
                    }

                    @Override
                    public void onDPAdPlayContinue(Map<String, Object> map) {
                        LogUtils2.log(TAG, "onDPAdPlayContinue");
                        // Ad playback uses the same resume and pause calls as feed video, so the
                        // listener cannot tell the two apart.
                        if (listener != null) {
                            listener.onRedResume();
                        }
                    }

                    @Override
                    public void onDPAdPlayPause(Map<String, Object> map) {
                        LogUtils2.log(TAG, "onDPAdPlayPause");
                        if (listener != null) {
                            listener.onRedPause();
                        }
                    }

                    @Override
                    public void onDPAdPlayStart(Map<String, Object> map) {
                        LogUtils2.log(TAG, "onDPAdPlayStart");
                        if (listener != null) {
                            listener.onRedResume();
                        }
                    }

                    @Override
                    public void onDPAdRequest(Map<String, Object> map) {
                        LogUtils2.log(TAG, "onDPAdRequest");
                    }

                    @Override
                    public void onDPAdRequestFail(int code, String msg, Map<String, Object> map) {
                        LogUtils2.log(TAG, "onDPAdRequestFail");
                    }

                    @Override
                    public void onDPAdRequestSuccess(Map<String, Object> map) {
                        LogUtils2.log(TAG, "onDPAdRequestSuccess");
                    }

                    @Override
                    public void onDPAdShow(Map<String, Object> map) {
                        LogUtils2.log(TAG, "onDPAdShow");
                    }
                });
        widget = DPSdk.factory().createDraw(draw);
    }

    /**
     * Replaces whatever is in the container with the widget fragment; with no widget, an empty
     * transaction is still committed. commitAllowingStateLoss avoids the exception a plain commit
     * throws after the host has saved its state, at the cost of the change possibly being lost on
     * restore. Any exception is printed and swallowed.
     */
    public void showIn(FragmentManager manager, int containerId) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            if (widget != null) {
                ft.replace(containerId, widget.getFragment());
            }
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Can be called at any time, because callbacks read the field when they fire; a later call
     * redirects events, and passing null stops them.
     */
    public void setListener(RedPacketListener listener) {
        this.listener= listener;
    }

    public Fragment getFragment() {
        // Returns null when no widget was created.
        return widget != null ? widget.getFragment() : null;
    }

    /**
     * Calls the fragment's onResume or onPause directly rather than through the FragmentManager,
     * so the manager's lifecycle state for the fragment does not move. It does nothing when there
     * is no widget.
     */
    public void setVisibleState(boolean visible) {
        if (widget != null) {
            if (visible) {
                widget.getFragment().onResume();
            } else {
                widget.getFragment().onPause();
            }
        }
    }
}
