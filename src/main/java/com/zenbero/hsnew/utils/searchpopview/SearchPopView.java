/*
 * Draws a header made of a top strip and a large gradient circle whose lowest point carries a
 * white round button, and reports touches that land inside that button. Touch events pass through
 * onTouchEvent into a GestureDetector, which sets the eventTag string that onDraw reads to shade
 * the button while it is pressed. onDraw requests another frame each time it runs, and each frame
 * moves the entries of the bubbles list upward and drops those that reach the top. startFX and
 * stopFX drive a ripple ring around the button through two Handlers that pass the cycle back and
 * forth using the isFirst and isSecond flags.
 */
package com.zenbero.hsnew.utils.searchpopview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SearchPopView extends View {
    /**
     * Read once in the constructor; every radius and center below is computed from the display
     * width, not from the view's measured size.
     */
    private int screenWidth;   //屏幕宽度   对圆半径的计算
    /**
     * Equals (screenWidth / 2) / sin(30°), which is screenWidth itself: for 1080, 540 / 0.5 =
     * 1080. The circle is centered at y = 150, so its bottom, and the button center, lie at
     * mWholeRaduis + 150.
     */
    private float mWholeRaduis;//图像下半部分的半径

    private Paint mPopPaint; //总画笔
    private Paint mStartPaint; //启动画笔
    private Paint mOutCirclePaint; //外圆画笔
    private Paint mInerCirclePaint; //内圆画笔
    private Paint mFXCirclePaint; //涟漪画笔
    private int mOutRaduis; //外圆半径
    private int mInerRaduis; //内圆半径
    private onTapListener mListener; //监听

    /**
     * onDraw compares only against "ACTION_DOWN"; any other value draws the button in its released
     * color.
     */
    private String eventTag = "ACTION_UP"; //事件状态

    private List<Bubble> bubbles = new ArrayList<>();
    private Random random = new Random();
    /**
     * Guards the bubble-spawning block in onDraw so that the block is built on the first draw
     * only.
     */
    private boolean starting = false;
    private boolean isPause = false;

    //渐变色数组
    private int colors[] = {
            Color.argb(255, 64, 202, 242),Color.argb(255, 25, 157, 210)};


    /**
     * 点击监听
     */
    public interface onTapListener {
        //圆内部的的时候
        void onTap(float cenX, float cenY, float tapX, float tapY);
    }


    //事件处理
    private GestureDetector gestureDetector;
    private GestureDetector.OnGestureListener gestureDetectorListener = new GestureDetector.OnGestureListener() { //当且仅当手指触屏事件，以及触屏后产生的击打、长按和滑动及各种手势操作事件发生时，该实现方法才会被调用。
        @Override
        public boolean onDown(MotionEvent e) { //在用户触摸屏幕那一时刻发生，即第一次触点按下
            // Hit-tests the press against a circle of radius mInerRaduis around the button center,
            // then redraws so the pressed shade shows at once.
            if (e.getAction() == MotionEvent.ACTION_DOWN) {
                float tapX = e.getX();
                float tapY = e.getY();
                eventTag = "ACTION_DOWN";


                //小于范围
                if ((getDistanceByPoint(screenWidth / 2, mWholeRaduis + 150, tapX, tapY)) <= mInerRaduis) {
                    // mListener is called without a null check, so setOnTapListener is expected to
                    // have run before a press lands inside the button.
                    mListener.onTap(screenWidth / 2, mWholeRaduis + 150, tapX, tapY);
                }

            }
            invalidate();

            // Returning true from onDown keeps the detector receiving the rest of this gesture.
            return true;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (e.getAction() == MotionEvent.ACTION_UP) {
                eventTag = "ACTION_UP";
            }
            invalidate();
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {


            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    };

    public SearchPopView(Context context) {
        this(context, null);
    }


    public SearchPopView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * Field initializers, including fxColors, have already run before this body, so fxColors[0]
     * can be read for the ripple paint.
     */
    public SearchPopView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) { //设置属性
        super(context, attrs, defStyleAttr);
        mPopPaint = new Paint();
        mPopPaint.setColor(Color.argb(255, 64, 202, 242));
        mPopPaint.setAntiAlias(true);
        mPopPaint.setStyle(Paint.Style.FILL);  //  设置只是填充不是画线

        mOutCirclePaint = new Paint();
        mOutCirclePaint.setColor(Color.WHITE);
        mOutCirclePaint.setAntiAlias(true);
        mOutCirclePaint.setStyle(Paint.Style.FILL);

        mInerCirclePaint = new Paint();
        mInerCirclePaint.setColor(Color.WHITE);
        mInerCirclePaint.setAntiAlias(true);
        mInerCirclePaint.setStyle(Paint.Style.FILL);
        mInerCirclePaint.setShadowLayer(10, 0, 0, Color.argb(255, 228, 228, 228)); //阴影

        // Shadow layers on shapes such as mInerCirclePaint's circles are rendered by the software
        // pipeline, hence the software layer.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        setClickable(true); //可点

        mFXCirclePaint = new Paint();
        mFXCirclePaint.setColor(fxColors[0]);
        mFXCirclePaint.setAntiAlias(true);
        mFXCirclePaint.setStyle(Paint.Style.FILL);

        mStartPaint = new Paint();
        mStartPaint.setAntiAlias(true);
        mStartPaint.setStyle(Paint.Style.FILL);

        WindowManager wm = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        screenWidth = width;
        // For a width of 1080, the outer radius is 180 and mInerRaduis is 160. onDraw draws the
        // inner white circle at mInerRaduis - 20, which is 140.
        mOutRaduis = screenWidth / 6;
        mInerRaduis = screenWidth / 6 - 20;
        mWholeRaduis = (float) ((screenWidth / 2) / Math.sin(Math.PI / 6)) ;

        gestureDetector = new GestureDetector(context, gestureDetectorListener);
    }


    /**
     * Euclidean distance truncated to int: (540,1230) to (600,1310) gives dx 60, dy 80, so 100.
     */
    private int getDistanceByPoint(float x1, float y1, float x2, float y2) { //求距离
        return Math.abs((int) Math.sqrt(Math.abs((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2))));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The shader attached on the next line stays on mPopPaint, so from the second frame onward
        // this strip is also filled by the mirrored gradient instead of the flat color.
        canvas.drawRect(new RectF(0, 0, screenWidth, 150), mPopPaint);
        mPopPaint.setShader(new LinearGradient(0, 150, 0, mWholeRaduis+150, colors[0], colors[1], Shader.TileMode.MIRROR));
        canvas.drawCircle(screenWidth / 2, 150, mWholeRaduis, mPopPaint);
        canvas.drawCircle(screenWidth / 2, mWholeRaduis + 150, mOutRaduis, mOutCirclePaint);
        // The ripple circle sits under the inner white circle of radius mInerRaduis - 20, so only
        // a ring fxR pixels wide (0 to 9) shows around it.
        canvas.drawCircle(screenWidth / 2, mWholeRaduis + 150, mInerRaduis - 20 + fxR, mFXCirclePaint);
        // While pressed, the inner circle is drawn light grey instead of white.
        if (eventTag.equals("ACTION_DOWN")) {
            mInerCirclePaint.setColor(Color.argb(255, 245, 245, 245));
            canvas.drawCircle(screenWidth / 2, mWholeRaduis + 150, mInerRaduis - 20, mInerCirclePaint);
        } else {
            mInerCirclePaint.setColor(Color.WHITE);
            canvas.drawCircle(screenWidth / 2, mWholeRaduis + 150, mInerRaduis - 20, mInerCirclePaint);
        }

        if(!starting){
            starting = true;
            new Thread() {
                @Override
                public void run() {
                    while (true) {
                        if(isPause) continue;
                        try {
                            // Sleeps 0, 300 or 600 ms between spawns.
                            Thread.sleep(random.nextInt(3) * 300);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        Bubble bubble = new Bubble();

                        // The retry loops reject 0, giving a radius of 1 to 9 and a vertical speed
                        // in [1, 5).
                        int radius = random.nextInt(10);
                        while (radius == 0) {
                            radius = random.nextInt(10);
                        }
                        float speedY = random.nextFloat() * 5;
                        while (speedY < 1) {
                            speedY = random.nextFloat() * 5;
                        }
                        bubble.setRadius(radius);
                        bubble.setSpeedY(speedY);
                        bubble.setX((float) (Math.random() * screenWidth));
                        bubble.setY(mWholeRaduis + 150);

                        // speedX is drawn from [-0.5, 0.5) and is never 0; after doubling it lies
                        // in [-1, 1). New bubbles start at the button's height at a random x.
                        float speedX = random.nextFloat() - 0.5f;
                        while (speedX == 0) {
                            speedX = random.nextFloat() - 0.5f;
                        }
                        bubble.setSpeedX(speedX * 2);
                        bubbles.add(bubble);
                    }
                }
            };
        }


        //画笔
        Paint bubblePaint = new Paint();
        bubblePaint.reset();
        bubblePaint.setColor(Color.WHITE);
        bubblePaint.setAlpha(200);

        // Iterates over a copy so that entries can be removed from bubbles inside the loop.
        List<Bubble> bubbleList = new ArrayList<>(bubbles);
        for(Bubble bubble: bubbleList){
            // Removes a bubble once its next step would reach y ≤ 0, the top edge.
            if(bubble.getY() - bubble.getSpeedY()<=0){
                bubbles.remove(bubble);
            }else{
                int location = bubbles.indexOf(bubble);
                // Clamps x to [radius, screenWidth - radius]: with radius 5 and width 1080, a next
                // x of 1078 is set to 1075.
                if(bubble.getX() + bubble.getSpeedX() <= bubble.getRadius()){
                    bubble.setX(bubble.getRadius());
                }else if(bubble.getX() + bubble.getSpeedX() >= screenWidth - bubble.getRadius()){
                    bubble.setX(screenWidth - bubble.getRadius());
                }else{
                    bubble.setX(bubble.getX() + bubble.getSpeedX());
                }
                bubble.setY(bubble.getY() - bubble.getSpeedY());

                // Writes the same, now updated, object back at its current index.
                bubbles.set(location,bubble);
                canvas.drawCircle(bubble.getX(), bubble.getY(), bubble.getRadius(), bubblePaint);
            }

        }


        // Requesting a new frame from inside onDraw keeps the view redrawing continuously, which
        // is what advances the bubbles.
        invalidate();


    }

    @Override
    public void invalidate() {
        super.invalidate();
        // Every redraw request, including the one at the end of onDraw, sets isPause, which the
        // spawning loop checks before each pass.
        isPause = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // onSingleTapUp only fires for a short tap, so the release or cancel of a long press or a
        // drag is caught here to restore the released color.
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            eventTag = "ACTION_UP";
            invalidate();
        }

        return super.onTouchEvent(event);
    }

    public void setOnTapListener(onTapListener listener) {
        this.mListener = listener;
    }

    /**
     * Only indices 0 to 9 are reached, because fxR cycles between 0 and 9.
     */
    private int fxColors[] = {
            Color.parseColor("#FFE8F2F7"),       //0
            Color.parseColor("#FFBAE1F2"),       //1
            Color.parseColor("#FFA7DDF4"),       //2
            Color.parseColor("#FF94D6F2"),       //3
            Color.parseColor("#FF89D6F7"),       //4
            Color.parseColor("#FF7BD2F7"),       //5
            Color.parseColor("#FF70CDF5"),       //6
            Color.parseColor("#FF65C9F4"),       //7
            Color.parseColor("#FF5BC5F2"),       //8
            Color.parseColor("#FF50C3F4"),       //9
            Color.parseColor("#FF47BFF2"),       //10
            Color.parseColor("#FF3DB8EC"),       //11
            Color.parseColor("#FF35B4E9"),       //12
            Color.parseColor("#FF2FB2E9"),       //13
            Color.parseColor("#FF27AEE6"),       //14
            Color.parseColor("#FF1FABE4"),       //15
            Color.parseColor("#FF18A8E2"),       //16
            Color.parseColor("#FF10A5E1"),       //17
            Color.parseColor("#FF09A2DF"),       //18
            Color.parseColor("#FF049FDD")        //19
    };
    /**
     * Ripple ring width in pixels, and also the index into fxColors for the ring color.
     */
    private int fxR = 0; //涟漪半径
    private int fxCircleColor = fxColors[0]; //涟漪半径颜色

    /**
     * Posts to the growing handler only, so the cycle resumes only if isFirst is true at that
     * moment.
     */
    public void startFX() {
        fxAdd();
    }

    private Handler fxHandlerAdd = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every 500 ms, grows fxR by 1 and takes the next color. When fxR reaches 9, it clears
            // isFirst so that its own repost does nothing and hands the cycle to the shrinking
            // handler.
            if (msg.what == 1) {
                if (isFirst) {
                    fxR++;
                    fxCircleColor = fxColors[fxR];
                    mFXCirclePaint.setColor(fxCircleColor);
                    invalidate();
                    if (fxR == 9) {
                        isFirst = false;
                        isSecond = true;
                        fxHandlerReduce.sendEmptyMessage(2);
                    }
                    // Reposted even on the step that hands over; the isFirst check makes that
                    // final message a no-op.
                    fxHandlerAdd.sendEmptyMessageDelayed(1, 500);
                }


            }
        }
    };

    private boolean isFirst = true;
    private ValueAnimator valueAnimatorAdd;

    private void fxAdd() {
        fxHandlerAdd.sendEmptyMessage(1);
    }

    private void fxReduce() {
        valueAnimatorReduce.start();
    }

    private boolean isSecond = true;
    private Handler fxHandlerReduce = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Mirrors the growing step: shrinks fxR from 9 to 0 one step every 500 ms, then sets
            // isFirst and restarts growth, leaving its own last repost inert through isSecond.
            if (msg.what == 2) {
                if (isSecond) {
                    fxR--;
                    fxCircleColor = fxColors[fxR];
                    mFXCirclePaint.setColor(fxCircleColor);
                    invalidate();
                    if (fxR == 0) {
                        isFirst = true;//第一段动画
                        isSecond = false;
                        fxHandlerAdd.sendEmptyMessage(1);
                    }
                    fxHandlerReduce.sendEmptyMessageDelayed(2, 500);
                }
            }

        }
    };

    private ValueAnimator valueAnimatorReduce;

    /**
     * Drops all pending messages of both handlers. fxR, its color and the two flags are left where
     * they stopped.
     */
    public void stopFX() {
        fxHandlerAdd.removeCallbacksAndMessages(null);
        fxHandlerReduce.removeCallbacksAndMessages(null);
    }
}
