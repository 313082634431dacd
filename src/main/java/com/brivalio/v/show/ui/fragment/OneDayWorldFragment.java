/*
 * Runs the daily task page: it lists tasks from the view model, counts claimable ones for an
 * app-wide badge, shows yuanbao progress, and drives a reward flow of dialog, rewarded ad and
 * result animation. Tapping a claimable task calls receiveReward with redId emptied. The
 * dpRewardResult observer then opens the reward dialog, which stores the bean's red id in redId.
 * When the ad's DpRewardEvent resubmits the claim with that id, the next result plays the
 * gold-and-yuanbao animation instead. The shared TaskRunner is paused when the dialog opens and
 * resumed by a dialog cancel, the result animation or the tixian dialog.
 */
package com.brivalio.v.show.ui.fragment;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter;
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter;
import com.garrilix.common.app.AppKTKt;
import com.garrilix.common.app.App;
import com.garrilix.common.bean.HomeCircleRedBean;
import com.garrilix.common.bean.NewTaskListBean;
import com.garrilix.common.event.DpRewardEvent;
import com.garrilix.common.event.RewardType;
import com.garrilix.common.model.videoshow.TaskRedXiaoBean;
import com.garrilix.common.widget.YuanbaoRecycerView;
import com.garrilix.mvvm.base.BaseDbFragment;
import com.brivalio.v.show.R;
import com.brivalio.v.show.databinding.AnimResultViewBinding;
import com.brivalio.v.show.databinding.FragmentOneworldBinding;
import com.brivalio.v.show.ui.dialog.DpRewardDialogFragment;
import com.brivalio.v.show.ui.dialog.TixianRewardDialogFragment;
import com.brivalio.v.show.viewmodel.OneDayWorldViewModel;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.Analytics;
import unnamed.DateUtils;
import unnamed.DelayedTask;
import unnamed.FeatureSwitch;
import unnamed.RewardAdCallback;
import unnamed.RewardListener;
import unnamed.RewardVideoHelper;
import unnamed.SpUtil;
import unnamed.TaskRunner;
import unnamed.TaskScheduler;
import unnamed.ToastUtils;

public class OneDayWorldFragment extends BaseDbFragment<OneDayWorldViewModel, FragmentOneworldBinding> implements YuanbaoRecycerView.OnClickItemWorld {
    /**
     * The field is static, so the one-second throttle in onDpRewardEvent holds across every
     * instance of this fragment.
     */
    private static long lastDpRewardTime;
    private Activity activity;
    /**
     * Created on first use and then reused; its listener sends every choice to
     * handleDpRewardResult.
     */
    private DpRewardDialogFragment dpRewardDialog;
    TixianRewardDialogFragment tixianRewardDialog;
    AnimResultViewBinding animResultBinding;
    /**
     * The task last tapped while claimable; its tid is sent again by the ad-backed claim and by
     * the dialog's result 2.
     */
    NewTaskListBean.Ren_wu currentTask;
    /**
     * When empty, the next dpRewardResult opens the dialog. When it holds the red id taken from
     * the dialog's bean, that result is the ad-backed claim and plays the animation.
     */
    private volatile String redId;
    /**
     * Taken from yb_num in the latest task list; onYuanbaoClick loads an ad only while this is
     * true.
     */
    boolean hasYbLeft = false;
    /**
     * Set 1500 ms after each task list is shown.
     */
    boolean ready;

    private void showDpRewardDialog(HomeCircleRedBean httpResult) {
        if (isFragmentDestroy()) {
            return;
        }

        if (httpResult == null) {
            return;
        }
        // The red id is stored before the dialog opens, so the claim that follows the ad for
        // choice 1 carries it.
        redId = httpResult.getRed_id();
        if (dpRewardDialog == null) {
            dpRewardDialog = DpRewardDialogFragment.newInstance();
            dpRewardDialog.setListener(result -> handleDpRewardResult(result));
        }

        // Task runner is paused while the dialog is up; closing it, showResultAnim or the tixian
        // dialog resumes it.
        if (!dpRewardDialog.isShowing()) {
            // If the dialog is already showing, only redId is updated and the runner is not paused
            // a second time.
            TaskRunner.getInstance().pause();
            dpRewardDialog.showWithRedBean(getChildFragmentManager(), "每日任务红包任务界面", httpResult);
        }
    }

    /**
     * mode 0 shows only gold, 1 only yuanbao, and any other value both. Callers pass 0 for a plain
     * task reward and 2 for the dialog claim.
     */
    private synchronized void showResultAnim(int mode) {
        animResultBinding.animRoot.setVisibility(View.VISIBLE);
        animResultBinding.mask.setVisibility(View.VISIBLE);
        if (mode == 0) {
            animResultBinding.goldLayout.setVisibility(View.VISIBLE);
            animResultBinding.ybLayout.setVisibility(View.GONE);
        } else if (mode == 1) {
            animResultBinding.goldLayout.setVisibility(View.GONE);
            animResultBinding.ybLayout.setVisibility(View.VISIBLE);
        } else {
            animResultBinding.goldLayout.setVisibility(View.VISIBLE);
            animResultBinding.ybLayout.setVisibility(View.VISIBLE);
        }


        // The runner resumes after 900 ms, while the mask stays up until the 2000 ms task hides it
        // and refreshes the data.
        TaskScheduler.postDelayed(new DelayedTask() {
            @Override
            public void run() {
                TaskRunner.getInstance().resume();

            }
        }, 900);

        TaskScheduler.postDelayed(new DelayedTask() {
            @Override
            public void run() {
                // This callback can run after the fragment is gone, so it checks that before
                // touching views or the view model.
                if (isFragmentDestroy()) {
                    return;
                }

                animResultBinding.mask.setVisibility(View.GONE);
                mViewModel.refreshData();
            }
        }, 2000);
    }

    /**
     * 0 closes the dialog without a reward: redId is cleared and the runner resumes. 1 shows
     * reward tips and plays a DP rewarded ad; its completion event resubmits the claim with redId.
     * 2 clears redId and asks for the plain task reward, which comes back through taskRedResult,
     * and the runner resumes there through showResultAnim.
     */
    private void handleDpRewardResult(int result) {
        switch (result) {
            case 0:
                redId = "";
                TaskRunner.getInstance().resume();
                break;
            case 1:
                showRewardTips(0);
                loadRewardAd(RewardType.TYPE_DP);
                break;
            case 2:
                redId = "";
                if (currentTask != null) {
                    mViewModel.requestTaskReward(currentTask.getTid() + "");
                }
                break;
            default:
        }
    }

    /**
     * 显示奖励提示
     *
     * @param mode 0：显示奖励说明 1：显示看视频得元宝提示
     */
    private void showRewardTips(int mode) {
        if (isFragmentDestroy()) {
            return;
        }
        // Inflated without a parent because the view is handed whole to ToastUtils.showView.
        View toastView = View.inflate(activity, R.layout.dialog_reward_tips, null);
        TextView tipsTextTv = toastView.findViewById(R.id.tipsTextTv);
        if (mode == 0) {
            // Html.fromHtml with a mode flag exists only from API 24; older devices get the string
            // resource without HTML parsing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tipsTextTv.setText(Html.fromHtml(getString(R.string.home_reward_tips_des), Html.FROM_HTML_MODE_COMPACT));
            } else {
                tipsTextTv.setText(getString(R.string.home_reward_tips_des));
            }
        } else if (mode == 1) {
            tipsTextTv.setText("看视频得元宝\n立即提现");
        }
        ToastUtils.showView(activity, toastView);
    }

    /**
     * 显示插屏/全屏广告
     */
    private void showInterFullAd(int reportId) {
        InterFullSinglePresenter.Companion.getInstance(activity).showAd(reportId, null, activity);
    }

    /**
     * 显示提现领元宝弹窗
     */
    private void showTixianRewardDialog(HomeCircleRedBean bean) {
        if (tixianRewardDialog == null) {
            tixianRewardDialog = new TixianRewardDialogFragment();
            tixianRewardDialog.setListener(new RewardListener() {
                @Override
                public void onAction(int result) {
                    // Only result 1 resumes the runner, after a 300 ms delay; other results leave
                    // it as it is.
                    if (1 == result) {
                        TaskScheduler.postDelayed(new DelayedTask() {
                            @Override
                            public void run() {
                                TaskRunner.getInstance().resume();
                            }
                        }, 300);
                    }
                }
            });
        }

        tixianRewardDialog.showWithRedBean(getChildFragmentManager(), "提现界面领元宝弹窗", bean);
    }

    private void loadRewardAd(int type) {
        if (isFragmentDestroy()) {
            return;
        }
        BestInterFullRewardAdPresenter ad = BestInterFullRewardAdPresenter.Companion.getInstance(activity);
        // 16000 is the same value onDpRewardEvent requires as the event type, and the RewardType
        // passed here is one of the two positions that handler acts on.
        RewardVideoHelper helper = new RewardVideoHelper(activity, 16000);
        helper.setTaskInfo(type, "", "");
        helper.setCallback(null);
        ad.showAd(activity, helper.getModuleName(), new RewardAdCallback(helper));
    }

    private void initAnimResultView() {
        // The overlay is added to the parent fragment's root view, not this fragment's. With no
        // parent fragment or parent view, it is inflated and bound but never attached.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.anim_result_view, null);
        animResultBinding = DataBindingUtil.bind(view);
        // These observers copy the view model's gold and yuanbao texts into the overlay, so
        // callers set those values before calling showResultAnim.
        mViewModel.getGoldText().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String text) {
                animResultBinding.goldTextView.setText(text);
            }
        });
        mViewModel.getYbText().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String text) {
                animResultBinding.ybTextView.setText(text);
            }
        });
        if (getParentFragment() != null && getParentFragment().getView() != null) {
            ViewGroup rootView = (ViewGroup) getParentFragment().getView();
            rootView.addView(view);
            Log.e("AnimResult", "parent-rootView:" + rootView);
        }
    }

    private void onNestedScrollChanged(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (scrollY <= 120) {
            // The bar fades in over the first 120 px: scrollY 60 gives 0.5.
            float alpha = scrollY / 120f;
            Log.e("scroll", "scrollX" + alpha);
            getMDatabind().topBar.setAlpha(alpha);
        } else {
            // Beyond 120 px the bar stays fully opaque.
            getMDatabind().topBar.setAlpha(1);
        }
    }

    @Override
    public void createObserver() {
        super.createObserver();

        if (mViewModel == null || isFragmentDestroy()) {
            return;
        }

        mViewModel.getDpRewardResult().observe(getViewLifecycleOwner(), new Observer<HomeCircleRedBean>() {
            @Override
            public void onChanged(HomeCircleRedBean homeCircleRedBean) {
                if (isFragmentDestroy()) {
                    return;
                }
                if (homeCircleRedBean == null) {
                    return;
                }

                if (mViewModel == null) {
                    return;
                }
                // Every non-null result signals rewardReceived app-wide, before the choice between
                // dialog and animation.
                AppKTKt.appEvents().getRewardReceived().postValue(true);
                synchronized (this) {
                    // An empty redId means this is the first response to a tap, so the dialog
                    // opens. Otherwise the ad-backed claim has returned, and redId is cleared
                    // first so that the next tap opens a dialog again.
                    if (TextUtils.isEmpty(redId)) {
                        showDpRewardDialog(homeCircleRedBean);
                    } else {
                        redId = "";
                        // Both texts are set before showResultAnim(2) so that the overlay
                        // observers fill gold and yuanbao.
                        mViewModel.getGoldText().setValue("+" + homeCircleRedBean.getGold());
                        mViewModel.getYbText().setValue("+" + homeCircleRedBean.getYb());
                        showResultAnim(2);
                    }
                }

            }
        });

        mViewModel.getTaskRedResult().observe(getViewLifecycleOwner(), new Observer<TaskRedXiaoBean>() {
            @Override
            public void onChanged(TaskRedXiaoBean taskRedXiaoBean) {
                Log.e("TaskRedXiaoe", "-------- objects = " + taskRedXiaoBean + " isFragmentDestroy = " + isFragmentDestroy() + " mViewModel =  " + mViewModel);
                if (isFragmentDestroy()) {
                    return;
                }
                if (taskRedXiaoBean == null) {
                    return;
                }

                if (mViewModel == null) {
                    return;
                }
                Log.e("TaskRedXiaoe", "Gold = " + taskRedXiaoBean.getGold());
                // An empty gold string blanks the text instead of showing a bare plus sign.
                if (!TextUtils.isEmpty(taskRedXiaoBean.getGold())) {
                    mViewModel.getGoldText().setValue("+" + taskRedXiaoBean.getGold());
                } else {
                    mViewModel.getGoldText().setValue("");
                }
                showResultAnim(0);
            }
        });
        mViewModel.getTixianResult().observe(getViewLifecycleOwner(), new Observer<HomeCircleRedBean>() {
            @Override
            public void onChanged(HomeCircleRedBean bean) {
                if (isFragmentDestroy() || mViewModel == null) {
                    return;
                }
                if (bean == null) {
                    return;
                }

                // Only the yuanbao text is updated here; refreshData then reloads the task list
                // while the tixian dialog shows.
                mViewModel.getYbText().setValue("+" + bean.getYb());
                showTixianRewardDialog(bean);


                if (mViewModel != null) {
                    mViewModel.refreshData();
                }

            }
        });
    }


    @Override
    public void initData() {
        super.initData();
        if (isFragmentDestroy()) {
            return;
        }
        if (mViewModel == null) {
            return;
        }
        // Observing through getViewLifecycleOwner ties the list updates to the view's lifetime
        // rather than the fragment's.
        mViewModel.getTaskList().observe(getViewLifecycleOwner(), new Observer<NewTaskListBean>() {
            @Override
            public void onChanged(NewTaskListBean taskList) {
                if (isFragmentDestroy()) {
                    return;
                }
                if (taskList == null) {
                    return;
                }

                if (getMDatabind() == null) {
                    return;
                }

                if (taskList.getRen_wu() == null) {
                    return;
                }

                getMDatabind().recyclerView.setTaskList((ArrayList) taskList.getRen_wu());
                TaskScheduler.postDelayed(new DelayedTask() {
                    @Override
                    public void run() {
                        if (isFragmentDestroy()) {
                            return;
                        }
                        ready = true;
                    }
                }, 1500);
                // Counts tasks with status 1, the claimable state onClickItemPlay also checks, and
                // skips null entries. Statuses 0, 1, 1, 2 give a badge of 2.
                int claimable = 0;
                for (NewTaskListBean.Ren_wu ren_wu : taskList.getRen_wu()) {
                    if (ren_wu == null) {
                        continue;
                    }
                    if (ren_wu.getStatus() == 1) {
                        claimable++;
                    }
                }
                AppKTKt.appEvents().getTaskCount().setValue(claimable);

                Log.e("object", taskList.toString());
                // With no yb block, the progress views and hasYbLeft keep their previous values.
                if (taskList.getYb() != null) {
                    getMDatabind().rightProgressText.setText("" + taskList.getYb().getMsg_max());
                    getMDatabind().leftYuanbaoStr.setText("" + taskList.getYb().getMsg_min());

                    getMDatabind().yuanbaoCount.setText("" + taskList.getYb().getYb_num());
                    hasYbLeft = taskList.getYb().getYb_num() > 0;

                    // Progress shows how much is used: yb_len_num 10 with yb_num 3 left gives 7
                    // out of 10.
                    getMDatabind().progressBar.setMax(taskList.getYb().getYb_len_num());
                    getMDatabind().progressBar.setProgress(taskList.getYb().getYb_len_num() - taskList.getYb().getYb_num());
                }


            }
        });
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        activity = getActivity();
        getMDatabind().setViewModel(mViewModel);
        getMDatabind().setFragment(this);
        getMDatabind().recyclerView.setOnClickItemListener(this);
        // redId starts empty so that the first dpRewardResult opens the dialog.
        redId = "";

        getMDatabind().scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> onNestedScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY));
        // This registers observers on mViewModel, so it runs after the view model is bound above.
        initAnimResultView();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_oneworld;
    }

    @Override
    public void onClickItemPlay(NewTaskListBean.Ren_wu data) {
        // Status 0 switches the main tab by task type: type 1 goes to tab 0, 2 to tab 2, and 3 to
        // tab 1; other types do nothing. Status 1 claims the reward, and any other status shows an
        // already-claimed toast.
        if (data.getStatus() == 0) {
            int type = data.getType();
            if (type == 1) {
                AppKTKt.appEvents().getSelectTab().setValue(0);
            } else if (type == 2) {
                AppKTKt.appEvents().getSelectTab().setValue(2);
            } else if (type == 3) {
                AppKTKt.appEvents().getSelectTab().setValue(1);
            }
        } else if (data.getStatus() == 1) {
            Analytics.getInstance().onEvent(App.instance, "taskpage_taskreward_click");
            currentTask = data;
            redId = "";
            // This first request sends "0" for both red id and eCPM, unlike the ad-backed call in
            // onDpRewardEvent. Clearing redId makes its response open the dialog.
            mViewModel.receiveReward(data.getTid() + "", "0", "0");
        } else {
            ToastUtils.showToast("已领取");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Registration lasts from onCreate to onDestroy, longer than the view, so events can
        // arrive while no view exists.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN_ORDERED queues delivery on the main thread, so this never runs inside the call that
     * posts the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onDpRewardEvent(DpRewardEvent dpRewardEvent) {
        if (dpRewardEvent == null) {
            return;
        }
        // Only events of type 16000, the value loadRewardAd gives RewardVideoHelper, are handled.
        if (dpRewardEvent.getType() != 16000) {
            return;
        }

        if (dpRewardEvent.getPosition() == RewardType.TYPE_DP) {
            // Resubmits the tapped task's claim with the dialog's red id and the ad's eCPM. The
            // response reaches dpRewardResult while redId is still set, so the animation plays.
            if (currentTask != null && redId != null) {
                mViewModel.receiveReward(currentTask.getTid() + "", redId, dpRewardEvent.getAdEcpm());
            }
        } else if (dpRewardEvent.getPosition() == RewardType.TYPE_YUANBAO) {
            // Yuanbao events within 1000 ms of the last accepted one are dropped; for example, a
            // second event 400 ms later is ignored.
            if (System.currentTimeMillis() - lastDpRewardTime < 1000) {
                return;
            }
            lastDpRewardTime = System.currentTimeMillis();
            mViewModel.requestGoldReward(dpRewardEvent.getAdEcpm());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Analytics.getInstance().onPageEnd(null, "moneypage_view");
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.getInstance().onEvent(App.instance, "taskpage_show");
        Analytics.getInstance().onPageStart(null, "moneypage_view");

        // Data is reloaded on every resume, so task states changed on other tabs show up here.
        if (mViewModel != null) {
            mViewModel.refreshData();
        }

        SpUtil.INSTANCE.putBoolean("去刷视频赚收益", false);
        // The full-screen ad shows when no entry date is stored yet or DateUtils.isWithin(14) is
        // false; the current date is then saved.
        if (!DateUtils.isWithin(14) || TextUtils.isEmpty(SpUtil.INSTANCE.getString("KEY_ENTER_TASK", ""))) {
            showInterFullAd(1010);  // 全屏插屏
            SpUtil.INSTANCE.putString("KEY_ENTER_TASK",DateUtils.getCurrentDate());
        }

    }

    public void onYuanbaoClick() {
        // Nothing happens while FeatureSwitch is off. When it is on, hasYbLeft from the last list
        // decides between a TYPE_YUANBAO ad and a toast saying no yuanbao are left.
        if (!FeatureSwitch.isEnabled()) {
            return;
        }

        if (hasYbLeft) {
            Analytics.getInstance().onEvent(App.instance, "taskpage_yuanbao_click");

            loadRewardAd(RewardType.TYPE_YUANBAO);
        } else {
            ToastUtils.showToast("元宝已领完，明天再来吧～");
        }
    }
}
