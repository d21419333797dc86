/*
 * Shows a fixed lecture page of Chinese health text about cervical cancer. onCreate inflates the
 * layout, binds the two text views and the image view through initView, fills both text views and
 * makes a tap on the image close the screen. getResources is overridden so that every resource
 * lookup applies a default configuration first, which keeps text at font scale 1 whatever the
 * system font-size setting is.
 */
package com.example.smallfatcat.zx.activity;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.example.smallfatcat.R;

//公开讲堂
public class PublicClassRoomActivity extends FragmentActivity {

    private TextView textView1;
    private TextView textView2;
    private ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_class_room);

        // initView has to run before the setText calls below, because the three fields stay null
        // until the views are looked up.
        initView();

        textView1.setText("宫颈癌也称子宫颈癌，指发生在子宫阴道部及宫颈管\n" +
                "的恶性肿瘤，是女性常见恶性肿瘤之一，发病率位于\n"+
                "女性肿瘤的第二位。全世界每年大约有20万妇女死于\n" +
                "这种疾病。 发病原因目前尚不清楚，早婚、早育、多\n"+
                "产及性生活紊乱的妇女有较高的患病率。初期没有任\n" +
                "何症状，后期可出现异常阴道流血。目前治疗方案以\n"+
                "手术和放射治疗为主，亦可采用中西医综合治疗，但\n"+
                "中晚期患者治愈率很低。\n\n"+

                " 经临床追踪观察显示，从一般的宫颈癌前病变发展为\n" +
                "宫颈癌大约需要10年时间。从这个角度看，宫颈癌并\n"+
                "不可怕，它是一种可预防、可治愈的疾病。防治的关\n"+
                "键在于：定期进行妇科检查，及时发现和治疗宫颈癌\n");

        textView2.setText("宫颈癌发病率有明显的地区差异。全球发病率最高\n" +
                "的是南非，其次在亚洲，中国发病率每年增发病数超过\n"+
                "13万，占女性生殖系统恶性肿瘤发病率的73－93％。\n" +
                "死亡率最高的地区是山西，最低的是西藏。总的趋势\n"+
                "是农村高于城市、山区高于平原。根据29个省、市、\n"+
                "自治区回顾调查我国宫颈癌死亡率占总癌症死亡率的\n"+
                "第四位，占女性癌的第二位。宫颈癌患者的平均发病\n" +
                "年龄，各国、各地报道也有差异，中国发病年龄以40\n"+
                "～50岁为最多，60～70岁又有一高峰出现，20岁以前\n"+
                "少见。\n ");

        // A tap on the image finishes the activity, which returns to whichever screen started it.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The IDs are found in activity_public_class_room, so this only works after setContentView has
     * run.
     */
    private void initView() {
        textView1 = findViewById(R.id.text01);
        textView2 = findViewById(R.id.text02);
        imageView = findViewById(R.id.imageview01);
    }


    //恢复默认字体
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // A new Configuration set to its defaults carries font scale 1, so applying it to res
        // resets the scale; this happens on every call, including the calls made while the layout
        // is inflated.
        Configuration newConfig = new Configuration();
        newConfig.setToDefaults();//调用这个方法回復默认值，像调用newConfig.fontScale=1
        res.updateConfiguration(newConfig, res.getDisplayMetrics());
        return res;
    }
}
