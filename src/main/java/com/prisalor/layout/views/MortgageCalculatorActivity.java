/*
 * Computes the fixed monthly repayment of a loan from its amount, its term in years and its yearly
 * interest rate in percent. The result is shown to two decimals when Calculate is tapped.
 */
package com.prisalor.layout.views;

import android.os.Bundle;
import android.view.View;

import com.prisalor.layout.R;

/**
 * The monthly repayment of a loan
 */
public class MortgageCalculatorActivity extends ContentView {

    @Override
    protected int getLayoutId() {
        return R.layout.mortgage_calculator_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.calculate_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                double[] values = numbers(R.id.amount_text, R.id.term_text, R.id.rate_text);
                // numbers gives null when a field is empty or not a number, and the result is then
                // left unchanged.
                if (values == null) return;
                // Years become months, and a yearly percent becomes a monthly fraction: 5 becomes
                // 5 / 1200, about 0.0041667.
                double amount = values[0], months = values[1] * 12, monthlyRate = values[2] / 1200;
                // Annuity formula: 200000 over 30 years (360 months) at 5% gives 1073.64. At a
                // zero rate the formula would be 0 / 0, so the amount is split evenly instead:
                // 12000 over 2 years gives 500.00.
                double payment = monthlyRate == 0 ? amount / months
                        : amount * monthlyRate / (1 - Math.pow(1 + monthlyRate, -months));
                showText(R.id.each_month_text, String.format("%.2f", payment));
            }
        });
    }
}
