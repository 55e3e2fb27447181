package com.alibaba.griver.core.ui.activity;

import androidx.appcompat.app.AppCompatActivity;

/** The base of the container's own screens (inspection, menus). */
public class GriverBaseViewActivity extends AppCompatActivity {
}
