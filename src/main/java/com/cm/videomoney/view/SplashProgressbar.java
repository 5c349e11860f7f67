/*
 * Shows a splash progress bar and percentage label inflated from view_splash_progress. The
 * constructor gets an ExecutorFactory from AppFactory before inflating, then starts the bar
 * partway. finishProgress jumps the bar to full and calls stop on that service, and it runs again
 * when the view is detached from the window.
 */
package com.cm.videomoney.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cm.lib.AppFactory;
import cm.lib.core.in.ExecutorFactory;

import com.cm.videomoney.R;
import com.cm.videomoney.utils.ResourceToastUtils;

public class SplashProgressbar extends FrameLayout {

    private ProgressBar progressBar;
    private TextView progressText;
    private ExecutorFactory service;

    private int maxProgress = 8000;
    private int progressStep = 10;
    private int currentProgress = 0;

    private Context context;

    public SplashProgressbar(Context context) {
        this(context, null);
    }

    public SplashProgressbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SplashProgressbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initService();
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.view_splash_progress, this, true);
        progressBar = findViewById(R.id.pb);
        progressBar.setMax(maxProgress);
        // The starting point is 8000 × 0.074 = 592, which updateProgressText shows as 592 / 8000 ×
        // 100 = 7.4, truncated to 7.
        currentProgress = (int) (maxProgress * 0.074f);
        progressBar.setProgress(currentProgress);
        progressText = findViewById(R.id.tv_progress);
        updateProgressText(currentProgress);
    }

    private void initService() {
        service = AppFactory.getInstance().createInstance(ExecutorFactory.class);
    }

    private void updateProgressText(float progress) {
        // Float division keeps the fraction until the int cast truncates it, so at maxProgress the
        // label reads 100; the percent fills splash_progress_text as a format argument.
        int percent = (int) (progress / maxProgress * 100);
        progressText.setText(String.format(ResourceToastUtils.getStringById(R.string.splash_progress_text), percent));
    }

    public void finishProgress() {
        // The whole method is skipped when AppFactory returned no service, and then the bar is not
        // filled either; it can run twice, once from a caller and again from onDetachedFromWindow.
        if (service != null) {
            progressBar.setProgress(maxProgress);
            updateProgressText(maxProgress);
            service.stop();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        finishProgress();
    }
}
