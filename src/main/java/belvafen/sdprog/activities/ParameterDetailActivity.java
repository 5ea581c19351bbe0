/*
 * Plots a live line chart of one or two parameters, each chosen by PID, and keeps every reading
 * received while the screen is open. Readings arrive as ParameterData lists: first from
 * MainActivity.lastParameters in onCreate, then from local "event-new-parameters" broadcasts.
 * handleParameters sends each matching entry to addSample, which adds a timestamped Sample to
 * samples1 or samples2, updates that series' value and elapsed-time text and passes the list to
 * the chart. The menu can pause or resume the chart and export both lists as a CSV file shared
 * through a chooser. The "event-close-pid" and "close" broadcasts finish the screen; all three
 * receivers are registered in onCreate and removed in onDestroy.
 */
package belvafen.sdprog.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import belvafen.sdprog.service.SDPROGService;
import belvafen.sdprog.views.LineChartView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import ui.BaseActivity;
import ui.ChooseParameter2Listener;
import ui.ChooseParameterListener;

import util.DurationFormatter;

import store.ParameterStore;

import pl.sdprog.R;

import model.ParameterData;
import model.Sample;

public class ParameterDetailActivity extends BaseActivity {

    /**
     * Series index 0 is the first parameter; onCreate gives the second choose button index
     * DEFAULT_INDEX + 1.
     */
    public static final int DEFAULT_INDEX = 0;

    public LineChartView chartView;
    public Button chooseButton2;
    public LinearLayout infoLayout;
    public RelativeLayout infoView1;
    public RelativeLayout infoView2;
    public TextView valueText1;
    public TextView timeText1;
    public TextView pidNameText1;
    public TextView valueText2;
    public TextView timeText2;
    public TextView pidNameText2;
    public FrameLayout colorFrame2;
    public ParameterStore paramSource;
    /**
     * Stays true until the first addSample call that gets past the samples1 check, which starts
     * the chart once.
     */
    public boolean firstUpdate = true;
    /**
     * PID of series 0, taken from the "pid" intent extra; handleParameters passes it to
     * String.compareTo, so it must be set before parameters are handled.
     */
    public String pid;
    /**
     * PID of series 1; the report treats the value "100200" as no second parameter and leaves that
     * side's header cells empty.
     */
    public String secondPid = "100200";
    public MenuItem startMenuItem;
    public MenuItem stopMenuItem;

    /**
     * Both lists keep every sample appended since creation, and nothing here clears them; the
     * chart and the CSV export both read them by index.
     */
    public final ArrayList<Sample> samples1 = new ArrayList<>();
    public final ArrayList<Sample> samples2 = new ArrayList<>();
    public long startTime = 0;

    public final ParametersReceiver parametersReceiver = new ParametersReceiver();
    public final EventCloseReceiver eventCloseReceiver = new EventCloseReceiver();
    public final CloseReceiver closeReceiver = new CloseReceiver();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_parameter_detail);

        // Keeps the display awake while the chart is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.chart));
        setSupportActionBar(toolbar);

        getSupportActionBar().m(true);
        getSupportActionBar().p(true);

        // Centers each toolbar child vertically; text children get the tablet dimension in pixels,
        // or 22 scaled-pixel units through setTextSize(float) on other devices.
        int count = toolbar.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = toolbar.getChildAt(i);

            Toolbar.LayoutParams param = (Toolbar.LayoutParams) child.getLayoutParams();
            param.gravity = Gravity.CENTER_VERTICAL;
            child.setLayoutParams(param);

            boolean isHoneycombTablet = getResources().getBoolean(R.bool.isTablet);
            if(child instanceof TextView){
                TextView textView = (TextView)child;
                if(isHoneycombTablet){
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.medium_font));
                } else {
                    textView.setTextSize((float)(22));
                }
            }
        }

        infoLayout = (LinearLayout) findViewById(R.id.linearInfo);
        infoView1 = (RelativeLayout) findViewById(R.id.infoView1);
        infoView2 = (RelativeLayout) findViewById(R.id.infoView2);

        valueText1 = (TextView) findViewById(R.id.textViewValue1);
        timeText1 = (TextView) findViewById(R.id.textViewTime1);
        pidNameText1 = (TextView) findViewById(R.id.textViewPidName1);

        valueText2 = (TextView) findViewById(R.id.textViewValue2);
        timeText2 = (TextView) findViewById(R.id.textViewTime2);
        pidNameText2 = (TextView) findViewById(R.id.textViewPidName2);
        colorFrame2 = (FrameLayout) findViewById(R.id.frameColor2);

        chartView = (LineChartView) findViewById(R.id.lineChartView);
        chartView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // The chart keeps a back reference to this activity.
        chartView.activity = this;

        pidNameText1.setText(getIntent().getStringExtra("title"));
        pid = getIntent().getStringExtra("pid");

        // Seeds both series with the most recent parameters so values show before the first
        // broadcast arrives; the list must not be null, because the for-each in handleParameters
        // would throw.
        handleParameters(MainActivity.lastParameters);

        Button chooseButton = (Button) findViewById(R.id.buttonChooseParameter1);
        chooseButton.setOnClickListener(new ChooseParameterListener(this, DEFAULT_INDEX));

        chooseButton2 = (Button) findViewById(R.id.buttonChooseParameter2);
        chooseButton2.setOnClickListener(new ChooseParameter2Listener(this, DEFAULT_INDEX + 1));

        // Each registration is matched by an unregister in onDestroy, so no receiver outlives the
        // activity.
        LocalBroadcastManager.getInstance(this).registerReceiver(parametersReceiver, new IntentFilter("event-new-parameters"));
        LocalBroadcastManager.getInstance(this).registerReceiver(eventCloseReceiver, new IntentFilter("event-close-pid"));
        LocalBroadcastManager.getInstance(this).registerReceiver(closeReceiver, new IntentFilter("close"));

        // Applies the info-panel layout for the starting orientation; onConfigurationChanged
        // applies it again on later changes.
        updateOrientation(getResources().getConfiguration());
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateOrientation(newConfig);
    }

    /**
     * In landscape both panels get width 0 and weight 1, so they split the row equally, with a
     * right margin on the first. In portrait they stack at full width with a bottom margin. Any
     * other orientation value leaves the current layout as it is.
     */
    public final void updateOrientation(Configuration config) {
        if(config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            infoLayout.setOrientation(LinearLayout.HORIZONTAL);

            LinearLayout.LayoutParams infoView1Params =
                    new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            int margin = (int) getResources().getDimension(R.dimen.default_margin);
            infoView1Params.rightMargin = margin;
            infoView1.setLayoutParams(infoView1Params);

            LinearLayout.LayoutParams infoView2Params =
                    new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            infoView2.setLayoutParams(infoView2Params);
        }
        else if(config.orientation == Configuration.ORIENTATION_PORTRAIT) {
            infoLayout.setOrientation(LinearLayout.VERTICAL);

            LinearLayout.LayoutParams infoView1Params =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            int margin = (int) getResources().getDimension(R.dimen.default_margin);
            infoView1Params.bottomMargin = margin;
            infoView1.setLayoutParams(infoView1Params);

            LinearLayout.LayoutParams infoView2Params =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            infoView2.setLayoutParams(infoView2Params);
        }
    }

    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_from_left_to_right, R.anim.slide_from_center_to_right);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_graph_start_stop, menu);
        startMenuItem = menu.getItem(0);
        startMenuItem.setVisible(false);
        stopMenuItem = menu.getItem(1);
        return true;
    }

    @Override
    public final void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(parametersReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(eventCloseReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(closeReceiver);
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        CharSequence temp;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.report:

                // Timestamps are written with millisecond precision in the device locale.
                DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.getDefault());

                String pid1 = pid;
                String pidName1 = SDPROGService.parameters.get(pid1).name;
                String pidUnit1 = "[" + SDPROGService.parameters.get(pid1).unit + "]";

                String pid2 = "";
                String pidName2 = "";
                String pidUnit2 = "";
                // When no second parameter is set, pid2, pidName2 and pidUnit2 stay empty strings,
                // so the series 2 columns have blank headers.
                if (secondPid.compareTo("100200") != 0) {
                    pid2 = secondPid;
                    pidName2 = SDPROGService.parameters.get(pid2).name;
                    pidUnit2 = "[" + SDPROGService.parameters.get(pid2).unit + "]";
                }

                StringBuilder report = new StringBuilder();
                // Layout: column 1 holds row labels; series 1 uses columns 2 (time) and 3 (value);
                // column 4 is a blank spacer; series 2 uses columns 5 and 6. PID and name sit
                // above the time column, and the unit sits above the value column.
                report.append(String.format("PID,%s,,,%s\n", pid1, pid2));
                report.append(String.format("%s,%s,,,%s\n", getString(R.string.name), pidName1, pidName2));
                report.append(String.format("%s,,%s,,,%s\n", getString(R.string.data), pidUnit1, pidUnit2));

                // Loops to the length of the longer list and leaves the shorter side blank. For
                // example, with 5 and 3 samples, rows 4 and 5 have empty series 2 cells. When the
                // sizes are equal, samples2 is picked, which gives the same count.
                ArrayList<Sample> compareSamples = samples1.size() > samples2.size() ? samples1 : samples2;
                for (int i = 0; i < compareSamples.size(); i++) {
                    String time1 = "";
                    String value1 = "";
                    if (i < samples1.size()) {
                        Sample sample1 = samples1.get(i);
                        Date date1 = new Date(sample1.time);
                        time1 = formatter.format(date1);
                        // %f gives six decimals in the default locale; changing commas to points
                        // keeps the CSV separators intact. For example, 12.5 becomes "12,500000"
                        // and then "12.500000".
                        value1 = String.format("%f", sample1.value).replace(",", ".");
                    }
                    String time2 = "";
                    String value2 = "";
                    if (i < samples2.size()) {
                        Sample sample2 = samples2.get(i);
                        Date date2 = new Date(sample2.time);
                        time2 = formatter.format(date2);
                        value2 = String.format("%f", sample2.value).replace(",", ".");
                    }
                    report.append(String.format(",%s,%s,,%s,%s\n", time1, value1, time2, value2));
                }

                String reportName = getString(R.string.report_name) + ".csv";
                // The report goes to files/temp under a fixed name, so each export overwrites the
                // one before.
                File dir = new File(getFilesDir(), "temp");
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File cacheFile = new File(dir, reportName);
                // Declare streams
                try (OutputStream fileStream = new FileOutputStream(cacheFile)) {
                    // Write UTF-8 Byte-Order-Mark to stream
                    fileStream.write(239);  // 0xEF
                    fileStream.write(187);  // 0xBB
                    fileStream.write(191);  // 0xBF

                    // Write to file
                    PrintWriter p = new PrintWriter(new OutputStreamWriter(fileStream, StandardCharsets.UTF_8));
                    p.write(report.toString());
                    p.flush();
                    p.close();
                } catch (Exception e) {
                    // If writing fails, the exception text is shown and nothing is shared.
                    Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
                    return true;
                }

                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                Uri fileUri = FileProvider.b(this, cacheFile);
                // The file's content Uri is attached as the stream for the receiving app.
                shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
                shareIntent.setType("text/csv");
                temp = getResources().getText(R.string.send_to);
                startActivity(Intent.createChooser(shareIntent, temp));

                return true;
            default:
                // Only the start and stop items reach this branch; either one flips the state. The
                // item then still goes to super, whose result is returned.
                if(item == startMenuItem || item == stopMenuItem)
                {
                    // Toggle the chart's running state and swap the start/stop items
                    chartView.running ^= true;
                    // After the flip, running means resumed: the chart restarts and only stop
                    // stays visible. Paused shows only start.
                    if(chartView.running) {
                        chartView.start();
                        startMenuItem.setVisible(false);
                        stopMenuItem.setVisible(true);
                    }
                    else if(startMenuItem != null) {
                        startMenuItem.setVisible(true);
                        stopMenuItem.setVisible(false);
                    }
                }
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Parses the raw value twice. The display text is "0" unless the value is non-empty and has no
     * '-'. With decimals > 0, the part before '/' is formatted to two places in the default
     * locale, so "12.345/80" shows as "12.35". With decimals 0, the raw text is shown as it
     * stands.
     */
    public final void addSample(ParameterData parameterData, int num) {
        String value = "0";
        if (parameterData.value != null && parameterData.value.length() > 0 && !parameterData.value.contains("-")) {
            if (parameterData.decimals > 0) {
                String str = parameterData.value;
                if (str.contains("/")) {
                    str = str.substring(0, str.indexOf("/"));
                }
                float fl = Float.parseFloat(str);
                value = String.format("%.2f", fl);
            } else
                value = parameterData.value;
        }

        // Index 0 selects samples1; any other index selects samples2.
        ArrayList<Sample> samples = (num == 0) ? samples1 : samples2;
        Sample sample = new Sample();
        sample.time = System.currentTimeMillis();
        String strValue = parameterData.value;
        try {
            if(strValue != null && strValue.contains("/"))
            {
                strValue = strValue.substring(0, strValue.indexOf("/"));
            }
        }
        catch (Exception ignored) {}

        // Empty, null or "-" values are stored as 0. For example, "42/100" with decimals 0 stores
        // 42, and "7.5" with decimals > 0 stores 7.5.
        if(!TextUtils.isEmpty(strValue) && strValue.trim().compareTo("-") != 0) {
            // With decimals 0 the text before '/' must parse as an integer; text that does not
            // parse is drawn as 0.
            try {
                sample.value = parameterData.decimals > 0 ? Float.parseFloat(strValue) : Integer.parseInt(strValue);
            } catch (NumberFormatException e) {
                sample.value = 0;
            }
        }
        else sample.value = 0;
        // Bounds are cut to int before they are stored with the sample.
        sample.min = (int) parameterData.min;
        sample.max = (int) parameterData.max;
        samples.add(sample);

        // A series 1 sample that arrives before any series 0 sample is stored, but no text or
        // chart is updated, because the elapsed time is measured from samples1.
        if(samples1.size() == 0)
            return;

        // Both series measure elapsed time from the first series 0 sample. For example, a first
        // sample at 1000 ms and a latest series 1 sample at 6000 ms give 5000 ms.
        long duration = samples.get(samples.size() - 1).time - samples1.get(0).time;
        if (num == 0) {
            timeText1.setText(DurationFormatter.format(duration));
            valueText1.setText(String.format("%s %s", value, parameterData.unit));
        } else {
            timeText2.setText(DurationFormatter.format(duration));
            valueText2.setText(String.format("%s %s", value, parameterData.unit));
        }
        // Hands the full list to the chart on every sample; only the first call here starts it.
        chartView.setSamples(samples, num);
        if (firstUpdate) {
            chartView.start();
            firstUpdate = false;
        }
    }

    /**
     * Each entry is checked against both PIDs separately, so if the same PID is chosen for both
     * series, each reading is added to both lists.
     */
    public final void handleParameters(ArrayList<ParameterData> parameters) {
        for (ParameterData parameterData : parameters) {
            if (parameterData.pid.compareTo(pid) == 0)
                addSample(parameterData, 0);
            if (parameterData.pid.compareTo(secondPid) == 0)
                addSample(parameterData, 1);
        }
    }

    /**
     * Reads the "params" list extra; a broadcast without it is ignored.
     */
    private final class ParametersReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            ArrayList<ParameterData> params = intent.getParcelableArrayListExtra("params");
            if (params != null) {
                handleParameters(params);

                if (startTime == 0)
                    startTime = System.currentTimeMillis();
                else
                    startTime = System.currentTimeMillis();
            }
        }
    }

    /**
     * Any "event-close-pid" broadcast closes the screen, whatever its extras.
     */
    private final class EventCloseReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }

	/**
	 * Any "close" broadcast closes the screen as well.
	 */
	private final class CloseReceiver extends BroadcastReceiver {
        @Override
		public void onReceive(Context context, Intent intent){
			finish();
		}
	}
}
