/*
 * Drives the home screen. onCreateView binds the views, starts a two-image banner, wires the entry
 * tiles to other activities or to the main tab bar, sets up a horizontal card list and then loads
 * data. Two server requests feed the screen: a video list that fills the card adapter, and a
 * content list for category 1 or 2 whose JSON goes through handler to rebuild the news list on the
 * main thread. The two labels above the news list switch the category and restyle each other.
 * onResume shows the login prompt only while no token is stored, and a first-run agreement dialog
 * stays up until it is accepted.
 */
package com.example.smallfatcat.zx.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.smallfatcat.MainActivity;
import com.example.smallfatcat.MyApplication;
import com.example.smallfatcat.R;
import com.example.smallfatcat.lt.helper.SPUtils;
import com.example.smallfatcat.lt.ui.act.AgreementActivity;
import com.example.smallfatcat.lt.ui.act.InfoIntegralAvtivity;
import com.example.smallfatcat.lt.ui.act.LoginActivity;
import com.example.smallfatcat.zx.activity.ApplyActivity;
import com.example.smallfatcat.zx.activity.DetailsActivity;
import com.example.smallfatcat.zx.activity.MessageAllActivity;
import com.example.smallfatcat.zx.activity.OnlineActivity;
import com.example.smallfatcat.zx.activity.PublicClassRoomActivity;
import com.example.smallfatcat.zx.adapter.CardAdapter;
import com.example.smallfatcat.zx.adapter.XinWenAdapter;
import com.example.smallfatcat.zx.bean.MessageBean;
import com.example.smallfatcat.zx.bean.VideoBean;
import com.example.smallfatcat.zx.listener.OnItemClickListener;
import com.example.smallfatcat.zx.util.GlideImageLoader;
import com.example.smallfatcat.zx.util.HttpUtils;
import com.google.gson.Gson;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class HomeFragment extends Fragment implements View.OnClickListener {

    /**
     * Root view inflated in onCreateView; initView and the setup code look up every child through
     * it.
     */
    private View view;

    /**
     * Set in initView; selectFragment is the only code that uses it.
     */
    private FragmentManager fragmentManager;

    /**
     * Both instances are created in initView, and only selectFragment and hideFragment read them.
     */
    private XinWenFragment xinWenFragment;
    private WenZhangFragment wenZhangFragment;

    private TextView xwzx_tv;
    private TextView zywz_tv;
    private TextView zkqb01_tv;
    private TextView ckqb02_tv;

    private RecyclerView cardRecyclerView;
    private RecyclerView newsRecyclerView;
    private CardAdapter adapter;
    private LinearLayout dazhongjiangtang_lin;
    private LinearLayout xszx_lin;
    private LinearLayout xueshujiaoliu_lin;
    private LinearLayout xueyuanzhijia_lin;
    private View baoming_view;
    private FrameLayout frameLayout;
    private ScrollView scrollView;
    private TextView home_login_tv;
    private Banner banner;
    /**
     * Banner image resource ids, created in initView and filled by setBanner.
     */
    private List<Integer> images;
    /**
     * Rows of the latest content answer. The news adapter and its item click listener read from
     * this list, and each new answer replaces it.
     */
    private ArrayList<MessageBean.RowsBean> list;
    // The category last requested; only its answer reaches the list.
    private volatile String selectedCategory;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.homefragment_layout,container,false);

        // Must run before setBanner and initData, because it finds banner, creates images and
        // binds the views they use.
        initView();


        setBanner();

        // Each entry tile starts its own activity, except xueshujiaoliu_lin, which switches
        // MainActivity to tab 1 instead.
        dazhongjiangtang_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入公开课堂页面
                Intent intent=new Intent(getActivity(), PublicClassRoomActivity.class);
                startActivity(intent);
            }
        });
        xszx_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入学术直播
                Intent intent=new Intent(getActivity(), OnlineActivity.class);
                startActivity(intent);
            }
        });
        xueshujiaoliu_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入学术交流
        MainActivity.selectTab(1);
            }
        });
        xueyuanzhijia_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入学员之家
                Intent intent=new Intent(getActivity(), InfoIntegralAvtivity.class);
                startActivity(intent);
            }
        });
        baoming_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进行报名
                Intent intent=new Intent(MyApplication.getContext(), ApplyActivity.class);
                startActivity(intent);
            }
        });
        home_login_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //请登录
                Intent intent=new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
            }
        });



        // Horizontal card strip; the adapter gets its rows through setData once the video request
        // answers.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        adapter = new CardAdapter(getActivity());
        cardRecyclerView.setLayoutManager(manager);
        cardRecyclerView.setAdapter(adapter);
        // Scrolls the outer ScrollView to a vertical offset of 20 pixels with animation.
        scrollView.smoothScrollTo(0,20);

        // After the card adapter exists: the video answer hands its rows to it.
        initData();

        xwzx_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected label is drawn at 18sp in dark grey and the other at 14sp in light
                // grey, then the news list reloads for category 1.
                xwzx_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
                zywz_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
                xwzx_tv.setTextColor(0xFF222222);
                zywz_tv.setTextColor(0XFF999999);
                getContentList("1");
            }
        });
        zywz_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the other label, requesting category 2.
                zywz_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
                xwzx_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
                zywz_tv.setTextColor(0xFF222222);
                xwzx_tv.setTextColor(0XFF999999);
                getContentList("2");
            }
        });

        ckqb02_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //  直接点击查看全部就设置跳转到消息列表中
                Intent intent=new Intent(getActivity(), MessageAllActivity.class);
                startActivity(intent);
            }
        });





        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this fragment, so the prompt follows the token stored at that
        // moment; a missing token reads as the default empty string and counts as logged out.
        if ( SPUtils.get("token","").equals("")) {
            home_login_tv.setVisibility(View.VISIBLE);

        } else {
            home_login_tv.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the fragment for index 0 or 1 in one transaction. The first time a slot is empty it
     * only creates the instance without showing it, and any other index commits an empty
     * transaction.
     */
    private void selectFragment(int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        switch (index) {
            case 0:
                if (xinWenFragment == null) {
                    System.out.println("------------------");
                    xinWenFragment = new XinWenFragment();
                } else {
                    System.out.println("++++++++++++++++++++++++");
                    transaction.show(xinWenFragment);
                }
                break;
            case 1:
                if (wenZhangFragment == null) {
                    wenZhangFragment = new WenZhangFragment();

                } else {
                    transaction.show(wenZhangFragment);

                }
                break;
        }
        transaction.commit();
    }

    /**
     * Queues a hide for each of the two fragments that exists; the caller owns the transaction and
     * must commit it.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (xinWenFragment != null) {
            transaction.hide(xinWenFragment);
        }
        if (wenZhangFragment != null) {
            transaction.hide(wenZhangFragment);
        }
    }

//轮播图方法
    private void setBanner() {

        // The banner cycles through these two local images in this order, advancing every 2000 ms
        // after start() runs.
        images.add(R.mipmap.banner_1);
        images.add(R.mipmap.banner_2);


        //轮播对象
        //设置轮播样式（没有标题默认为CIRCLE_INDICATOR）
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(images);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播间隔时间
        banner.setDelayTime(2000);
        //banner设置方法全部调用完毕时最后调用
        banner.start();

    }

    /**
     * Looks up every view the fragment uses and creates both child fragments and the image list;
     * the rest of onCreateView relies on all of these being non-null. It can also open the
     * agreement dialog before the banner and listeners are set up.
     */
    private void initView() {
        home_login_tv=view.findViewById(R.id.home_login_tv);
        baoming_view=view.findViewById(R.id.baoming_view);
        newsRecyclerView = view.findViewById(R.id.xwzx_recyview);
        cardRecyclerView = view.findViewById(R.id.recycle_list);
        xinWenFragment = new XinWenFragment();
        wenZhangFragment = new WenZhangFragment();
        // getFragmentManager returns the manager this fragment belongs to, not one for its own
        // children.
        fragmentManager = getFragmentManager();
        ckqb02_tv=view.findViewById(R.id.chakanquanbu02_tv);
        zkqb01_tv = view.findViewById(R.id.chakanquanbu01_tv);
        zywz_tv = view.findViewById(R.id.zhuanyewenzhang_tv);
        xwzx_tv = view.findViewById(R.id.xinwenzixun_tv);
        dazhongjiangtang_lin=view.findViewById(R.id.dazhongjiangtang_lin);
        xszx_lin=view.findViewById(R.id.xszx_lin);
        xueshujiaoliu_lin=view.findViewById(R.id.xueshujiaoliu_lin);
        xueyuanzhijia_lin=view.findViewById(R.id.xueyuanzhijia_lin);
        scrollView=view.findViewById(R.id.scrollview);
        banner = view.findViewById(R.id.home_banner);
        // Must exist before setBanner adds images to it.
        images = new ArrayList<>();

        //在form布局信息第一次打开的时候弹出软件使用协议（私有化协议）
        if (SPUtils.get("AGREEMENT","false").equals("false")) {
            // The flag reads "false" until the accept button stores "true", so the dialog comes
            // back on every creation until then.
            showDialogAgreement();
        }

    }
    /**
     * Starts both loads: the content list for category 1 and the video list for the cards. Both
     * results reach the views only by posting to handler.
     */
    private void initData() {
        // 在子线程中请求内容列表
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 从服务器获取内容
                getContentList("1");

            }
        }).start();

        //专家时讲视频数据申请
        HashMap<String,String> params = new HashMap<>();
        params.put("", "");
        HttpUtils.doGet(HttpUtils.attachHttpGetParams(MyApplication.getServerUrl()+"cms/comic/comics",params), new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp calls back on its own thread; a toast needs the main thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getActivity(),"请求数据异常！",Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {

                    // Any read or parse error, or a failed cast of the rows, is caught below and
                    // only printed, leaving the cards unchanged.
                    String string = response.body().string();
                    Gson gson = new Gson();
                    VideoBean videoBean = gson.fromJson(string,VideoBean.class);
                    final ArrayList<VideoBean.RowsBean> list = (ArrayList<VideoBean.RowsBean>) videoBean.getRows();
                    // The adapter and its RecyclerView belong to the main thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            adapter.setData(list);
                        }
                    });


                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        });

    }


    /**
     * Requests the content list for one category and passes the raw JSON to handler as message 1.
     * selectedCategory is written before the request goes out, so when requests overlap only the
     * latest one counts. For example, tapping category 2 while category 1 is still loading means
     * the category 1 answer is discarded when it arrives.
     */
    private void getContentList(String category) {
        selectedCategory = category;
        HashMap<String,String> params = new HashMap<>();
        params.put("category", category);
        HttpUtils.doGet(HttpUtils.attachHttpGetParams(MyApplication.getServerUrl()+"cms/content/contents",params), new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string = response.body().string();
                Message message = new Message();
                message.what=1;
                message.obj =string;
                // Compares against the latest value of the volatile field at the moment the answer
                // arrives, not the value it had when the request was sent.
                if (category.equals(selectedCategory)) {
                    handler.sendMessage(message);
                }

            }
        });
    }

    //专门设置handler进行子(异步)线程与主线程之间的通信（将更新的UI选择操作等传递给主线程来操作）
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what == 1 is handled, and that is the message getContentList sends with the
            // JSON text in obj.
            if (msg.what==1) {
                // Empties the previous rows, which the current news adapter still holds, before
                // list points at the new ones.
                if (list !=null) {
                    list.clear();
                }
                String jsonStr = (String) msg.obj;
                Gson gson = new Gson();
                MessageBean messageBean = gson.fromJson(jsonStr,MessageBean.class);
                list = (ArrayList<MessageBean.RowsBean>) messageBean.getRows();
                // 线性布局管理器
                LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getActivity()){
                    //禁止RecyclerView自身竖向滚动
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                //设置布局管理器
                newsRecyclerView.setLayoutManager(linearLayoutManager);
                // 设置适配器

                XinWenAdapter xinWenAdapter = new XinWenAdapter(getActivity(),list);
                newsRecyclerView.setAdapter(xinWenAdapter);
                // 监听
                xinWenAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Intent intent=new Intent(getActivity(), DetailsActivity.class);
                        intent.putExtra("id",""+list.get(position).getId());
                        Log.e("id",""+list.get(position).getId());
                        getActivity().startActivity(intent);
                    }
                });
            }

        }
    };
    //软件协议点击协议不可点击其它地方方法
    private void showDialogAgreement() {
        // Shows a centered, full-width agreement dialog that neither an outside touch nor a back
        // press closes. Only the accept button dismisses it and saves the AGREEMENT flag; the
        // decline button only shows a toast, so the dialog stays open.
        Dialog dialog = new Dialog(getActivity(),R.style.DialogTheme);
        View view = View.inflate(getActivity(),R.layout.dialog_agreement,null);
        TextView tv_agr_text = view.findViewById(R.id.tv_agr_text);
        TextView tv_agr_false = view.findViewById(R.id.tv_agr_false);
        TextView tv_agr_true = view.findViewById(R.id.tv_agr_true);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);

        //Window属性修改
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        dialog.setCancelable(false);

//设置点击点击协议
        String agreementMsg = tv_agr_text.getText().toString();
        SpannableStringBuilder agreementSPB = new SpannableStringBuilder();
        agreementSPB.append(agreementMsg);
        int start1 = agreementMsg.indexOf("《") ;// 第一个《的位置
        agreementSPB.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                //跳转协议页面
                startActivity(new Intent(getActivity(),AgreementActivity.class));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // The link color comes from a color resource, and the underline a ClickableSpan
                // draws by default is turned off.
                ds.setColor(ContextCompat.getColor(getActivity(),R.color.color_text_08));
                ds.setUnderlineText(false);
            }
        }, start1, start1+6, 0);
        int start2 = agreementMsg.lastIndexOf("《") ; // 最后一个《的位置
        agreementSPB.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                //跳转协议页面
                startActivity(new Intent(getActivity(),AgreementActivity.class));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ContextCompat.getColor(getActivity(),R.color.color_text_08));
                ds.setUnderlineText(false);
            }
        }, start2, start2+6, 0);

        // LinkMovementMethod is what lets the spans respond to taps; without it the TextView
        // ignores clicks on them.
        tv_agr_text.setMovementMethod(LinkMovementMethod.getInstance());
        tv_agr_text.setText(agreementSPB, TextView.BufferType.SPANNABLE);

        //与用户协议方法
        tv_agr_false.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //不同意本隐私政策，很遗憾我们将无法给你提供服务
                Toast.makeText(getActivity(), "若不同意本隐私政策，很遗憾我们将无法给你提供服务", Toast.LENGTH_LONG ).show();
            }
        });
        tv_agr_true.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once "true" is stored, initView no longer opens this dialog when the fragment is
                // created.
                SPUtils.put("AGREEMENT","true");
                dialog.dismiss();
            }
        });
    }

    /**
     * Every id falls through to the default branch, so a click here does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            default:
                break;
        }
    }
}
