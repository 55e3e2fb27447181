package com.alibaba.griver.core.ui.activity;

import androidx.appcompat.app.AppCompatActivity;

public class GriverBaseViewActivity extends AppCompatActivity {
}
