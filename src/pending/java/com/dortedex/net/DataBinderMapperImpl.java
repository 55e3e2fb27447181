/*
 * Maps data-binding layout IDs to generated binding classes. A static table turns a layout ID into
 * a local index; the single-view lookup then checks the view's tag against the expected layout tag
 * before it builds the matching binding.
 */
package com.dortedex.net;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import com.dortedex.net.databinding.FragmentSplashBinding;
import com.dortedex.net.databinding.RowNotificationBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
   /**
    * SparseIntArray.get returns 0 for absent keys, so the indexes start at 1 and 0 means an
    * unknown layout.
    */
   private static final SparseIntArray layoutIds = new SparseIntArray(2);

   static {
      layoutIds.put(2131558874, 1);
      layoutIds.put(2131559231, 2);
   }

   @Override
   public List<DataBinderMapper> collectDependencies() {
      ArrayList<DataBinderMapper> result = new ArrayList<>(1);
      // Adds the base adapters mapper so bindings from that library are resolved as well.
      result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
      return result;
   }

   @Override
   public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
      int localizedLayoutId = layoutIds.get(layoutId);
      // An unknown layout returns null, which lets the other mappers try to resolve it.
      if (localizedLayoutId > 0) {
         Object tag = view.getTag();
         if(tag != null) {
             if (localizedLayoutId ==   1) { 
                 // The tag must match exactly; for example "layout/fragment_splash_1" fails and
                 // throws.
                 if ("layout/fragment_splash_0".equals(tag)) { 
                     return new FragmentSplashBinding(bindingComponent, view);
                 }

                 throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
             } else if (localizedLayoutId ==  2) { 
                 if ("layout/row_notification_0".equals(tag)) { 
                     return new RowNotificationBinding(bindingComponent, view);
                 }

                 throw new IllegalArgumentException("The tag for row_notification is invalid. Received: " + tag);
             }
         } else {
             // Views of a known layout must carry their generated tag.
             throw new RuntimeException("view must have a tag");
         }
      }
      return null;

   }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // This overload never builds a binding: for a known layout it throws when the first view
        // lacks a tag, and otherwise it returns null.
        if (views != null && views.length != 0 && layoutIds.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        } else return null;
    }
}
