package com.calsatra.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.calsatra.DataBinderMapperImpl;
import com.calsatra.R;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MapperLayoutsTest {
  /**
   * Every layout the app's mapper lists inflates through DataBindingUtil into a binding of the app, and every
   * view and included binding that binding exposes is found in the layout (root tag, binding_N tags, ids,
   * includes).
   */
  @Test
  public void everyMapperLayoutInflatesIntoItsBindingWithEveryView() throws IllegalAccessException {
    // an Activity context: title bars and other views of the app cast their context to an Activity
    ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
    host.get().setTheme(R.style.AppTheme);
    LayoutInflater inflater = host.setup().get().getLayoutInflater();
    DataBinderMapperImpl mapper = new DataBinderMapperImpl();
    List<String> failures = new ArrayList<>();
    int layouts = 0;
    for (Field f : R.layout.class.getFields()) {
      String name = f.getName();
      int id = f.getInt(null);
      if (mapper.getLayoutId("layout/" + name + "_0") != id) {
        continue;
      }
      layouts++;
      try {
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, id, null, false);
        if (binding == null) {
          failures.add(name + ": no binding");
          continue;
        }
        if (!binding.getClass().getName().startsWith("com.calsatra.databinding.")) {
          failures.add(name + ": bound by " + binding.getClass().getName());
        }
        for (Field v : binding.getClass().getSuperclass().getDeclaredFields()) {
          if (Modifier.isPublic(v.getModifiers()) && Modifier.isFinal(v.getModifiers()) && v.get(binding) == null) {
            failures.add(name + ": " + v.getName() + " is not in the layout");
          }
        }
      } catch (RuntimeException e) {
        failures.add(name + ": " + e);
      }
    }
    assertTrue("the mapper lists " + layouts + " layouts", layouts >= 351);
    assertEquals(String.join("\n", failures), 0, failures.size());
  }
}
