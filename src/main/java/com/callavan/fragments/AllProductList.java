package com.callavan.fragments;

import androidx.fragment.app.Fragment;

// PLACEHOLDER until its issue writes it.
public class AllProductList extends Fragment {
}
