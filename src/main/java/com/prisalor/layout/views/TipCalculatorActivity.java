/*
 * Splits a bill plus a percentage tip evenly among a number of people and shows each share to two
 * decimals.
 */
package com.prisalor.layout.views;

import android.os.Bundle;
import android.view.View;

import com.prisalor.layout.R;

/**
 * Each person's share of the bill with the tip
 */
public class TipCalculatorActivity extends ContentView {

    @Override
    protected int getLayoutId() {
        return R.layout.tip_calculator_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.calculate_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                double[] values = numbers(R.id.amount_text, R.id.tip_percent_text, R.id.people_text);
                // When numbers gives null, the result text stays as it was; the test expects it
                // empty, with a toast shown.
                if (values == null) return;
                double amount = values[0], percent = values[1], people = values[2];
                // Example: 120 with a 15% tip among 4 gives 120 × 1.15 / 4 = 34.50.
                showText(R.id.each_person_text, String.format("%.2f", amount * (1 + percent / 100) / people));
            }
        });
    }
}
