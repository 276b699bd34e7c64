/*
 * Runs an answer-book screen where the user thinks of a question, taps one button, and gets a
 * phrase drawn at random from a fixed list. onCreate binds the views, loads a default picture and
 * installs SolveOnClickListener, which moves the single button through three states kept in
 * btnState. A per-day tap counter in an MMKV store decides whether an answer is shown at once or
 * only after AnswerBookHelperDialog reports back through its callback. A callback result of 200
 * opens the reward activity instead of showing an answer.
 */
package com.norromex.game;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mmkv.MMKV;
import com.norromex.chinalunar.R;
import com.norromex.chinalunar.ui.reward.AnswerAdvertRewardActivity;

import org.joda.time.DateTime;

/**
 * Apart from its views, the activity keeps only btnState and the last dialog it built, and after
 * onCreate every screen change happens inside SolveOnClickListener.
 */
public class AnswerBookActivity extends AppCompatActivity {

    /**
     * Shows the default image at start and the GIF while waiting. It turns INVISIBLE, so it keeps
     * its layout space, while an answer is shown.
     */
    AppCompatImageView featherAcIv;
    AppCompatTextView  tipAcTv;
    /**
     * Wraps resultAcTv. It is GONE while waiting and VISIBLE while an answer is shown.
     */
    private LinearLayout resultContentLl;
    AppCompatTextView  resultAcTv;
    private AppCompatButton solveAcBtn;
    /**
     * 1 is the initial screen, 2 is waiting for the user to ask for the answer, and 3 is an answer
     * on screen. A tap in 1 or 3 moves to 2. A tap in 2 moves to 3, except on the dialog path,
     * where it stays at 2 until the callback reports 1.
     */
    private int              btnState             = 1;
    /**
     * Static picture shown once in onCreate, before the first tap.
     */
    private String           IMG_DEFAULT_URL      = "http://cdn.example/answer/answer_default.png";
    /**
     * Loaded as a GIF each time the screen enters the waiting state.
     */
    private String           PLAY_GIT_URL = "http://cdn.example/answer/answer_writeing.gif";
    /**
     * Read only through an index scaled by answerArray.length, so entries can be added or removed
     * without changing any other code.
     */
    private String []        answerArray = new String[] {
            "为什么不呢",
            "别要求太多",
            "是的",
            "列出原因",
            "观望",
            "有意料之外的事发生",
            "随TA去",
            "告诉别人这对你意味着什么",
            "显而易见",
            "答案在镜子里",
            "看看会发生什么",
            "情况很快就会发生变化",
            "不要犹豫",
            "负责",
            "走容易走的路",
            "有好运",
            "等待更好的",
            "记录下来",
            "注意细节",
            "你需要掌握更多信息",
            "注意身体",
            "它会给你带来好运",
            "抓住机会",
            "不明智",
            "寻找一个指路人",
            "很快就会解决",
            "毫无疑问",
            "情况很快就会发生改变",
            "最佳方案不一定可行",
            "试试卖萌",
            "采取行动",
            "转移你的注意力",
            "千万别傻",
            "这事不靠谱",
            "制定一个新计划",
            "你会后悔的",
            "默数秒再问我",
            "花更多时间来决定",
            "醒醒吧，别做梦了",
            "找个人给你意见",
            "当然",
            "去行动",
            "我确定",
            "把心揣在怀里",
            "去尝试",
            "需要花费点时间",
            "保存你的实力",
            "你需要主动",
            "去解决",
            "你不会失望的",
            "不宜在这个时候",
            "放弃第一个计划",
            "继续前进",
            "你需要知道真相",
            "是",
            "对的",
            "现在比任何时候情况都要好",
            "当然喽",
            "坚持",
            "保持乐观",
            "借助他人的经验",
            "不确定因素有很多",
            "请教你的妈妈",
            "尽早完成",
            "有比这更好的东西",
            "协作",
            "为了确保最好的结果，保持冷静",
            "主动一点，人生会大有不同",
            "先让自己休息",
            "阻止",
            "相信自己的直觉",
            "遵守规则",
            "克服困难",
            "不需要",
            "寻找更多的选择",
            "保持现状",
            "还有另外一种情况",
            "HOLD不住",
            "需要花费精力",
            "再多考虑",
            "你会失望的",
            "相信你的直觉",
            "问自己什么最重要",
            "说出来吧",
            "相信你最初的想法",
            "这是一定的",
            "不可预测",
            "发挥你的想象力",
            "并不明智",
            "去问你老爸",
            "这是你最后的机会",
            "需要耐心",
            "绝对不",
            "给个人给你意见",
            "改变不了世界，就改变自己",
            "肯定",
            "不妥协",
            "你就是答案",
            "错的",
            "去倾诉",
            "这是一个机会",
            "抗拒",
            "没有",
            "重要",
            "去争取机会",
            "学会妥协",
            "你需要一点帮助",
            "一年后就不那么重要了",
            "实际一点",
            "不要再浪费你的时间了",
            "先把其他事情完成",
            "欣然地确定他",
            "合作将会是至关重要的",
            "你肯定需要支持",
            "不，如果你独自一人的话",
            "欣然接受",
            "别傻了",
            "情况还不清楚",
            "保持灵活性",
            "他将会扶持你",
            "履行你自己的义务",
            "你会说了算",
            "别忘了享受乐趣",
            "不要做得太过火",
            "有一个实质性的链接，链接到另种情况",
            "怀疑它",
            "它是不确定的",
            "观察，看看会发生什么事",
            "做一个为什么的清单",
            "更换一下重要的事项的优先顺序",
            "如果它是做得很好的，如果不是，就再也不要做它了",
            "你必须现在行动",
            "他一定很好",
            "意识到太多的选择难如太少",
            "不行",
            "不管什么",
            "移除你的阻碍",
            "跟随他人的指导",
            "冒险一试",
            "确保最好的决定，镇定下来",
            "你可能必须丢下其他的东西",
            "稍后处理它",
            "这个机会不会很快再来",
            "他将会带来好运",
            "放弃老的计划",
            "它将是不可取的",
            "让它过去吧",
            "他一定会很好",
            "需要有点耐心",
            "以一个更轻松的速度进行吧",
            "他是肯定的",
            "他可能很难，但是你会发现它是有价值的",
            "接管",
            "谨慎的处理",
            "答案就在你身边",
            "不用担心",
            "它将会引起一场轰动",
            "从现在起一年都没什么所谓",
            "用任何你能做到的方式去提升",
            "对别人保密",
            "你太靠近看了",
            "运用你的现象",
            "不要犹豫了",
            "它会影响其他人怎么看你",
            "是的，但是别强迫",
            "找出更多的建议",
            "考虑到他的机会",
            "无可非议",
            "最好等等看",
            "别人也同样取决于你的选择",
            "避开第一个解决方案",
            "带着好奇心去探索它",
            "它将是你无法忘怀的事期望能够解决",
            "你不要真正在意",
            "合作是至关重要的",
            "那将会是一种金钱的浪费",
            "它会影响到他人怎么看你",
            "别浪费你的大好时光",
            "你需要采取主动",
            "更换一下重要事项的优先顺序",
            "他没什么意义",
            "你需要适当调整一下",
            "无可厚非",
            "享受体验",
            "去取一个更加清晰的视野",
            "当你要做的时候，小心行事",
            "你会发现你自己无法解决",
            "你会发现你自己无法妥协",
            "花更多时间去决定",
            "他是一个非常值得注意的麻烦",
            "听取专家的意见",
            "当你要去做的时候，小心行事",
            "最好把注意力放在你的工作上",
            "它将是不可能的",
            "最好的解决办法可能不是显而易见的那个",
            "这可保证不了",
            "可能会发生一些令人吃惊的事作为结局",
            "将会有一个阻碍需要克服",
            "协作将会是你想成功发展",
            "灾难是极有可能发生的",
            "它将是无法预测的",
            "它有着非常重要的意义",
            "找出更多选择",
            "你可能必须丢下其他东西",
            "保持开放的心态",
            "它肯定把事情变有趣",
            "如果你不抵抗",
            "他依然无法预测",
            "制定计划的好时机",
            "不能失败",
            "你可能有敌对的人",
            "把它写下来",
            "它将给你带来好运",
            "他可能是非凡的",
            "需要一个实质性的努力",
            "节省你的能量吧",
            "全力以赴",
            "温和的坚持会有回报的",
            "不要被迫太快行动",
            "对意外情况做好准备",
            "你将不会失望",
            "答案可能会使以另一种语言形式来到你身边",
            "赌一下",
            "你将不得不妥协",
            "迫切要求终止",
            "研究，然后享受它",
            "布置优先次序将会是过程中一个必须部分",
            "找出更多建议",
            "专注在你的家庭生活上吧",
            "这不是你所能控制的",
            "装作他已经是真的了",
            "这个时候不要要求更多",
            "它将是一种乐趣",
            "可能",
            "趁早做",
            "可能，当你老的时候",
            "无论你做什么，结果都将会持续下去",
            "不要等待",
            "结果总是积极的",
            "只能做一次",
            "他是个非常值得注意的麻烦",
            "他不值得努力",
            "你知道现在比以前更好了",
            "你不要真正的在意",
            "绝不",
            "贯彻你良好的心愿",
            "采取一个大胆的态度",
            "更加慷慨点",
            "一笑置之",
            "当你行动的时候，你将不断的弥补",
            "现在你可以",
            "你会好起来",
            "不愉快的事情应该被忘记",
            "喜欢就要说出来",
            "面对现实，朋友",
            "感情不是人生唯一的内容你可以享受更多人生乐趣",
            "只要你说谢谢",
            "再多坚持一下，就可以达到目标了",
            "转移你的焦点",
            "为意想不到的事做准备",
            "这麻烦是值得的",
            "你只有付出行动事情就会变得更好",
            "坚持会有回报",
            "你会发现你一切想知道的",
            "它将保持不可预见性",
            "这将需要巨大的努力",
            "这将超出你的控制",
            "不要忘记人生最重要的事",
            "朋友的帮助会使你成功",
            "会好转的",
            "接受改变的一个机会",
            "可以允许自己休息一下",
            "其实你要的不是答案，而是开始的勇气",
            "NO"
    };
    /**
     * Holds the most recent dialog. A new instance replaces it on each tap that hits the daily
     * limit, and it is never cleared.
     */
    private AnswerBookHelperDialog abHelperDialog    = null;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        //创建好后，马上执行
        ImmersionBar.with(this)
                    .transparentStatusBar()
                    .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)  // 隐藏导航栏
                    .statusBarDarkFont(false)
                    .init();

        // The layout must be set before the findViewById calls below, or they would find no views.
        setContentView(R.layout.activity_answer_book);
        featherAcIv = findViewById(R.id.answer_book_feather_aciv);
        //关闭按钮
        findViewById(R.id.answer_book_toolbar_close_aciv)
               .setOnClickListener(v->{
                   // Closes the screen and leaves the stored daily counter as it is.
                   finish();
               });
        //设置提示语
        tipAcTv = findViewById(R.id.answer_book_tip_actv);
        //返回内容
        resultContentLl = findViewById(R.id.answer_book_result_content_ll);
        //答案
        resultAcTv = findViewById(R.id.answer_book_result_actv);

        //默认背景图
        Glide.with(AnswerBookActivity.this)
             .load(IMG_DEFAULT_URL)
             .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
             .into(featherAcIv);

        //解惑按钮
        solveAcBtn = findViewById(R.id.answer_book_solve_btn);
        // Button taps are handled here from now on, and the first tap finds btnState at 1.
        solveAcBtn.setOnClickListener(new SolveOnClickListener());

    }

    /**
     * Non-static inner class, so it can read and change btnState and the views directly.
     */
    class SolveOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v){
            // The store and the counter are read on every tap, but the counter matters only in
            // state 2.
            MMKV    mmkv         = MMKV.mmkvWithID("ANSWER");
            String  today        = DateTime.now()
                    .toString("yyyy-MM-dd");
            // The key is the device's current date, formatted as yyyy-MM-dd, followed by _NUMBER.
            // A new calendar day gives a new key, so getInt falls back to 0 and counting starts
            // over. Keys from earlier days stay in the store.
            String  today_number = today + "_NUMBER";
            int     runTimes     = mmkv.getInt(today_number, 0);

            //点击解惑
            if (1 == btnState) {
                solveAcBtn.setText("答案");
                tipAcTv.setText("给自己十秒钟时间\n集中精神在心中思考自己想问的问题");
                btnState = 2;
                Glide.with(AnswerBookActivity.this)
                     .asGif()
                     .load(PLAY_GIT_URL)
                     .diskCacheStrategy(DiskCacheStrategy.ALL)
                     .into(featherAcIv);
                featherAcIv.setVisibility(View.VISIBLE);
                resultContentLl.setVisibility(View.GONE);
                //点击答案
            }
            else if (2 == btnState) {
                // The counter goes up before the limit check and before any dialog result, so a
                // tap that opens the dialog counts even if no answer follows.
                mmkv.putInt(today_number, runTimes+1);

                // runTimes is the value before this tap's increment. Stored counts 0 to 5, which
                // are the first six answers of the day, skip the dialog. The seventh tap, with a
                // stored count of 6, and every later tap go through it.
                if (runTimes >= 6) {

                    // Result 1 shows an answer and moves to state 3. Result 200 starts the reward
                    // activity and leaves btnState at 2, so the next tap counts again and can
                    // reach the dialog again. Any other result changes nothing.
                    AnswerBookHelperDialog.AnswerBookHelperInterface abhi = result->{
                        if (1 == result){
                            btnState = 3;
                            solveAcBtn.setText("再来一次");
                            tipAcTv.setText("");
                            featherAcIv.setVisibility(View.INVISIBLE);
                            resultContentLl.setVisibility(View.VISIBLE);
                            // Math.random() is in [0,1), so this index runs from 0 to
                            // answerArray.length-1.
                            int randomIndex = (int)(Math.random()*answerArray.length);
                            String answer = answerArray[randomIndex];
                            // The same steps as the direct path below, so keep the two branches in
                            // step when changing how an answer is displayed.
                            resultAcTv.setText(answer);

                        }else if (200 == result){

                            // Opened on top of this screen, which stays underneath with the button
                            // still showing 答案.
                            Intent intent = new Intent(AnswerBookActivity.this, AnswerAdvertRewardActivity.class);
                            startActivity(intent);

                        }
                    };

                    // Nothing on screen changes here until the dialog calls back through abhi.
                    abHelperDialog = new AnswerBookHelperDialog(AnswerBookActivity.this, AnswerBookActivity.this, abhi);
                    abHelperDialog.show();

                } else {

                    // Below the daily limit the answer appears at once, with no dialog.
                    btnState = 3;
                    solveAcBtn.setText("再来一次");
                    tipAcTv.setText("");
                    featherAcIv.setVisibility(View.INVISIBLE);
                    resultContentLl.setVisibility(View.VISIBLE);

                    // With n entries, a Math.random() value of 0.5 gives index n/2, rounded down
                    // by the int cast.
                    int randomIndex = (int)(Math.random()*answerArray.length);
                    String answer = answerArray[randomIndex];
                    resultAcTv.setText(answer);

                }

                //点击再来一次
            }
            else if (3 == btnState) {
                // The same steps as state 1, so 再来一次 returns to the waiting screen instead of
                // drawing a new answer directly. The next tap then counts toward the daily limit
                // again.
                solveAcBtn.setText("答案");
                tipAcTv.setText("给自己十秒钟时间\n集中精神在心中思考自己想问的问题");
                btnState = 2;
                // With DiskCacheStrategy.ALL, repeated rounds can reuse the cached GIF instead of
                // fetching it again each time.
                Glide.with(AnswerBookActivity.this)
                     .asGif()
                     .load(PLAY_GIT_URL)
                     .diskCacheStrategy(DiskCacheStrategy.ALL)
                     .into(featherAcIv);
                // The feather is made visible again because state 3 left it INVISIBLE, and the
                // result block is hidden until the next answer.
                featherAcIv.setVisibility(View.VISIBLE);
                resultContentLl.setVisibility(View.GONE);
            }
        }
    }

}
