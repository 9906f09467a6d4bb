/*
 * Sends screen requests through DataManager, each subscribed on the io scheduler and observed on
 * the Android main thread, and hands the results to the attached AgentRecommendView. Each of the
 * seven request methods records its subscription both in the single disposable field and in the
 * composite, and detachView disposes them. The user-info request also copies the returned profile
 * into the local Room user table before it reports to the view. loadMoreAgents casts the view to
 * ChatChanceContract.ChatChanceView, so a view used with it has to implement that interface as
 * well.
 */
package com.cyrezo.ai.xinjian.presenter;

import android.text.TextUtils;
import android.util.Log;

import app.contract.AgentRecommendContract;
import app.contract.ChatChanceContract;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.app.App;
import com.cyrezo.ai.xinjian.base.BasePresenter;
import com.cyrezo.ai.xinjian.base.BaseResponse;
import com.cyrezo.ai.xinjian.entity.UserInfoBean;
import com.cyrezo.ai.xinjian.entity.agentrecommemd.AgentRecommendListBean;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatChanceResponse;
import com.cyrezo.ai.xinjian.room.AgentDatabase;
import com.cyrezo.ai.xinjian.utils.ToastUtils;
import com.cyrezo.ai.xinjian.utils.ResourceUtils;

import data.DataManager;

import entities.User;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

/**
 * Presenter for the agent and user screen. Every request adds its Disposable to
 * compositeDisposable, which detachView clears.
 */
public class MinePresenter2 extends BasePresenter<AgentRecommendContract.AgentRecommendView> implements AgentRecommendContract.AgentRecommendPresenter {
    /**
     * Tag for every Log.e call here; responses are logged at error level even when they succeed.
     */
    private String logTag = "MinePresenter";
    /**
     * Holds only the latest subscription from any method; each onSubscribe overwrites it, so
     * earlier ones are reachable only through compositeDisposable.
     */
    private Disposable disposable;
    /**
     * Collects every subscription made here; it is final, so the same container is used for the
     * presenter's whole life.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Source of every request in this presenter; set once by the constructor.
     */
    private DataManager dataManager;

    public MinePresenter2(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    public void loadCategories() {
        this.dataManager.getAgentRecommendList(null, 1, Integer.MAX_VALUE).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse<AgentRecommendListBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Recorded before any result arrives, so detachView can cancel the request while
                // it is still in flight.
                disposable = d;
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(BaseResponse<AgentRecommendListBean> response) {
                // Code 0 with non-null data shows the nested list from
                // response.getData().getData(); any other code or null data leaves the view
                // untouched.
                if (response.getCode() == 0 && response.getData() != null) {
                    MinePresenter2.this.getView().showAgentList(response.getData().getData());
                }
                Log.e(logTag, "code: " + response.getCode() + " data: " + response.getData());
            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged; the view gets no callback and keeps what it showed
                // before.
                Log.e(logTag, "onError: " + e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void followAgent(String pageNumber, String pageSize) {
        // pageNumber and pageSize go to getRecommendPage unchanged as strings; results feed the
        // same showAgentList call as loadCategories, under the same code 0 and non-null rule.
        this.dataManager.getRecommendPage(pageNumber, pageSize).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse<AgentRecommendListBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(BaseResponse<AgentRecommendListBean> response) {
                if (response.getCode() == 0 && response.getData() != null) {
                    MinePresenter2.this.getView().showAgentList(response.getData().getData());
                }
                Log.e(logTag, "code: " + response.getCode() + " data: " + response.getData());
            }

            @Override
            public void onError(Throwable e) {
                Log.e(logTag, "onError: " + e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void refreshAgents() {
        // Fetches the current user's profile; onNext both stores it locally and reports it to the
        // view.
        this.dataManager.getCurrentUserInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse<UserInfoBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(BaseResponse<UserInfoBean> response) {
                // Captured before any edits, so showAgentUser gets the server code whichever
                // branch runs below.
                int code = response.getCode();
                if (response.getCode() == 0) {
                    UserInfoBean data = response.getData();
                    if (data != null) {
                        // A number without a leading plus gets the +86 prefix: "123" becomes
                        // "+86123", while "+1123" and a null or empty value are left as they are.
                        // The edited value is what both the database and the view receive.
                        if (!TextUtils.isEmpty(data.getMobile()) && !data.getMobile().startsWith("+")) {
                            data.setMobile("+86" + data.getMobile());
                        }

                        // 设置用户表
                        // 判断userRecord是否存在，如果不存在则新加入数据，如果存在则更新数据
                        String useriD = TextUtils.isEmpty(data.getUserID()) ? data.getUserId() : data.getUserID();
                        // The lookup key is getUserID, or getUserId when getUserID is empty. The
                        // stored userId uses the same key.
                        User usersRecord = AgentDatabase.getInstance(App.getInstance()).userDao().findByUserId(useriD);
                        // When no row has this key, a new User is inserted; otherwise the found
                        // row is updated in place. These DAO calls run on the thread that delivers
                        // onNext, which is the main thread here.
                        if (usersRecord == null) {
                            // 创建新的User并插入
                            User user = new User();
                            user.mobile = data.getMobile();
                            user.userId = useriD;
                            user.nickname = data.getUsername();
                            user.headIcon = data.getHeadIcon();
                            AgentDatabase.getInstance(App.getInstance()).userDao().insert(user);
                        } else {
                            usersRecord.mobile = data.getMobile();
                            usersRecord.userId = useriD;
                            usersRecord.nickname = data.getUsername();
                            usersRecord.headIcon = data.getHeadIcon();
                            AgentDatabase.getInstance(App.getInstance()).userDao().update(usersRecord);
                        }
                    }
                }

                // Called for every reply, successful or not. On a non-zero code the view gets that
                // code with whatever data came back, and the user table is left alone.
                MinePresenter2.this.getView().showAgentUser(code, response.getData());

                Log.e(logTag, "code: " + response.getCode() + " data: " + response.getData());
            }

            @Override
            public void onError(Throwable e) {
                // An error reaches the view as code -1 with null data, and nothing is written to
                // the user table.
                MinePresenter2.this.getView().showAgentUser(-1, null);
                Log.e(logTag, "onError: " + e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void loadMoreAgents() {
        // Requests chat chance data with an empty string argument. Every callback casts the view
        // to ChatChanceContract.ChatChanceView.
        this.dataManager.getChatChance("").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse<ChatChanceResponse>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(BaseResponse<ChatChanceResponse> response) {
                if (response.getCode() == 0) {
                    if (MinePresenter2.this.getView() != null) {
                        ((ChatChanceContract.ChatChanceView) MinePresenter2.this.getView()).showChatChance(response.getData(), true, "");
                    }
                } else {
                    // A non-zero code still passes the response data along, with success false and
                    // the R.string.t1 text as the message.
                    if (MinePresenter2.this.getView() != null) {
                        ((ChatChanceContract.ChatChanceView) MinePresenter2.this.getView()).showChatChance(response.getData(), false, ResourceUtils.getString(R.string.t1));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (MinePresenter2.this.getView() != null) {
                    ((ChatChanceContract.ChatChanceView) MinePresenter2.this.getView()).showChatChance(null, false, ResourceUtils.getString(R.string.t1));
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void unfollowAgent(String userId, String targetId) {
        // Deletes the relation between userId and targetId and echoes both ids back to
        // onFollowChanged with a success flag.
        this.dataManager.deleteRelationTarget(userId, targetId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse>() {

            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(BaseResponse response) {
                // The view hears the outcome before any toast. Success means code 0 alone, and any
                // other code also shows the server's message.
                MinePresenter2.this.getView().onFollowChanged(userId, targetId, response.getCode() == 0);
                if (response.getCode() != 0) {
                    ToastUtils.showCustomShortToast(response.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                // A request error reports failure for the same pair and shows the R.string.jb text
                // instead of a server message.
                MinePresenter2.this.getView().onFollowChanged(userId, targetId, false);
                ToastUtils.showCustomShortToast(ResourceUtils.getString(R.string.jb));
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void loadRecommendAgents() {
        // Asks whether the agreement is accepted and reduces the answer to one boolean for
        // showLoadingState.
        this.dataManager.isAgreementAccepted().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse<Boolean>>() {

            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(BaseResponse<Boolean> response) {
                // An exception from getView() or from the view call is printed here instead of
                // leaving onNext.
                try {
                    // The short-circuit leaves getData() untouched when the code is non-zero. Code
                    // 0 with null data counts as not accepted.
                    boolean isAccept = response.getCode() == 0 && Boolean.TRUE.equals(response.getData());
                    MinePresenter2.this.getView().showLoadingState(isAccept);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // An error counts as not accepted, the same as a non-zero code.
                MinePresenter2.this.getView().showLoadingState(false);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void loadAgentDetail(String userName) {
        // Checks userName with the server; the response data is passed to the view as it is, typed
        // as Objects.
        this.dataManager.checkUserNameAvailable(userName).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse<Objects>>() {

            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(BaseResponse<Objects> response) {
                // Code 0 sends an empty message; any other code sends the server's message with
                // success false.
                if (response.getCode() == 0) {
                    if (MinePresenter2.this.getView() != null) {
                        MinePresenter2.this.getView().showAgentTips(response.getData(), true, "");
                    }
                } else {
                    if (MinePresenter2.this.getView() != null) {
                        MinePresenter2.this.getView().showAgentTips(response.getData(), false, response.getMessage());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (MinePresenter2.this.getView() != null) {
                    // A request error uses this fixed text rather than a string resource or server
                    // text.
                    MinePresenter2.this.getView().showAgentTips(null, false, "修改昵称失败");
                }

            }

            @Override
            public void onComplete() {
            }
        });
    }


    @Override
    public void detachView() {
        super.detachView();

        // Disposes every recorded subscription so their callbacks stop reaching the view
        // after detach.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // clear() disposes every added subscription but, unlike dispose(), leaves the container
        // open, so requests made after a later attach are still tracked instead of being disposed
        // as soon as they are added.
        compositeDisposable.clear();
    }

}
