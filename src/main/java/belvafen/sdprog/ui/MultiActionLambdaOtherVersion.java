/*
 * Implements one Function1 whose invoke picks a callback by the int kind and casts both the
 * captured receiver and the argument p0 to the types that callback expects. Kinds 0 to 4 fill in
 * or describe serialization descriptors. Kind 5 turns service-mode screen events into fragment
 * transactions on ServiceModeActivity. Kinds 7, 9 and 13 and the default branch hand lists of
 * values to dashboard and values fragments, and kind 12 reacts to a firmware update state. Kind 15
 * registers a JSON converter on a negotiation config and chains an engine block onto the HTTP
 * client config held as receiver. Kinds 6, 8, 10, 11, 14 and any other value fall into the default
 * branch, so the creator must pair each kind with a receiver of the matching type, or invoke fails
 * with a ClassCastException.
 */
package belvafen.sdprog.ui;

import layouts.ListTabsBinding;
import app.holder.CarMarkHolder;

import viewmodels.ActionsScreen;
import viewmodels.ButtonState;
import viewmodels.CarModelViewModel;
import viewmodels.CategoryScreen;
import viewmodels.CodingScreen;
import viewmodels.ModelDetailsScreen;
import viewmodels.ModelInfoScreen;
import viewmodels.ModuleListScreen;
import viewmodels.ParametersScreen;
import viewmodels.ServiceMenuScreen;
import viewmodels.ServiceScreen;
import viewmodels.ServiceViewModel;
import viewmodels.SettingsScreen;
import viewmodels.TypedGridScreen;
import viewmodels.TypedListScreen;
import viewmodels.UpdateState;
import viewmodels.ValuesScreen;

import serialinternal.DialogActionLambda;
import serialinternal.GeneratedDescriptor;
import serialinternal.ObjectValueSerializer;
import serialinternal.StringValueSerializer;
import serialinternal.TripleValueSerializer;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.PagerTitleStrip;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;

import belvafen.sdprog.activities.ServiceModeActivity;
import belvafen.sdprog.views.DeactivatedViewPager;
import belvafen.sdprog.views.Gauge;
import belvafen.sdprog.views.RpmGauge;

import fragmentbase.ViewRefs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.ClassReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import collections.EmptyLists;
import collections.ListLookup;

import app.chart.SpeedTestFragment;
import app.chart.InfoFragment;
import app.chart.TabbedListFragment;
import dashboard.ListDisplayFragment;
import dashboard.LiveDataFragment;
import app.chart.TabbedDetailsFragment;
import app.chart.DetailsPagerAdapter;
import app.chart.RaceFragment;
import app.chart.SettingsFragment;
import dashboard.TelemetryPageFragment;
import dashboard.TelemetryPagerAdapter;
import dashboard.TelemetryPagerFragment;
import dashboard.TypedGridFragment;
import dashboard.UpdateController;
import dashboard.UpdateFragment;

import json.JsonFactory;

import service.ActionsFragment;
import service.CategoryFragment;
import service.CodingFragment;
import service.ModelDetailsFragment;
import service.ModelInfoFragment;
import app.bluetooth.ModuleListFragment;
import service.ParametersFragment;
import service.ServiceMenuFragment;
import service.TypedListFragment;
import service.ValuesFragment;

import matchers.MatcherLambda;

import descriptors.Descriptor;
import descriptors.DescriptorBuilder;
import descriptors.DescriptorImpl;
import descriptors.SerialKinds;

import util.Helpers;

import encoding.EncodingDefaults;

import http.MediaType;
import http.MediaTypeMatcher;
import http.MediaTypes;

import converters.SerializationConverter;

import negotiation.ConverterEntry;
import negotiation.JsonTypeMatcher;
import negotiation.NegotiationConfig;

import client.ChainedConfigLambda;
import client.ClientConfig;

import jsonformat.JsonFormat;

import navigation.Navigator;

import bundles.BundleUtils;

import app.startup.NoWhenBranchException;

import lazyvm.LazyViewModel;

import models.Car;
import models.Firmware;

import app.model.DtcInfo;
import app.model.CarInfo;
import app.model.DtcCode;
import app.model.OBDParameter;

import databinding.SpeedTestBinding;

import pagers.PagerBinding;

import app.dialog.BaseActivity;

import app.adapters.ItemAdapter;
import fragment.ConnectionListener;

import adapters.ValuesAdapter;

import app.ui.GaugeAnimatorListener;

/**
 * The branches of MultiActionLambda that belong to another version of the app (its serialization
 * internals, service-mode screens and dashboard twins); kept apart, out of the build.
 */
public final class MultiActionLambdaOtherVersion implements Function1 {
    /**
     * The object each branch works on, checked non-null by checkNotNullParameter under the name
     * "this$0" or "$this_HttpClient"; its class depends on kind, so one field serves serializers,
     * descriptors, the service activity, fragments and a client config.
     */
    public final Object receiver;
    public final int kind;

    /**
     * The kind comes first and the receiver second; both are final, so one instance always runs
     * the same branch on the same receiver.
     */
    public MultiActionLambdaOtherVersion(int i, Object obj) {
        this.kind = i;
        this.receiver = obj;
    }

    @Override
    public final Object invoke(Object p0) {
        // These locals sit outside the switch: pagerAdapter stays null unless case 7 finds a
        // TelemetryPagerAdapter, and list stays null in case 9 when the incoming list is null.
        TelemetryPagerAdapter pagerAdapter = null;
        ArrayList list = null;
        int visible = 0;
        switch (this.kind) {
            case 0: {
                // Builds the descriptor of a polymorphic base serializer from two elements in this
                // order: "type", a string, and "value", a contextual descriptor named after the
                // base class, so a base class named Shape gives the name
                // "kotlinx.serialization.Polymorphic<Shape>".
                DescriptorBuilder buildSerialDescriptor = (DescriptorBuilder) p0;
                PolymorphicBaseSerializer this_AbstractPolymorphicSerializer = (PolymorphicBaseSerializer) this.receiver;
                Intrinsics.checkNotNullParameter(this_AbstractPolymorphicSerializer, "this$0");
                Intrinsics.checkNotNullParameter(buildSerialDescriptor, "$this$buildSerialDescriptor");
                DescriptorBuilder.element(buildSerialDescriptor, "type", StringValueSerializer.descriptor);
                DescriptorBuilder.element(buildSerialDescriptor, "value", Helpers.buildDescriptor("kotlinx.serialization.Polymorphic<" + ((ClassReference) this_AbstractPolymorphicSerializer.baseClass).getSimpleName() + '>', SerialKinds.CONTEXTUAL, new Descriptor[0]));
                // The annotations are replaced with the empty list after the elements are added.
                buildSerialDescriptor.annotations = EmptyLists.EMPTY;
                return Unit.INSTANCE;
            }
            case 1: {
                // Turns an element index into "name: serial name" text. For example, if
                // elementNames[0] is "id" and that element's descriptor has the serial name
                // "kotlin.Int", index 0 gives "id: kotlin.Int". An index outside the arrays throws
                // ArrayIndexOutOfBoundsException.
                int i = (Integer) p0;
                DescriptorImpl this_ContextDescriptor = (DescriptorImpl) this.receiver;
                Intrinsics.checkNotNullParameter(this_ContextDescriptor, "this$0");
                return this_ContextDescriptor.elementNames[i] + ": " + this_ContextDescriptor.elementDescriptors[i].getSerialName();
            }
            case 2: {
                DescriptorBuilder buildSerialDescriptor = (DescriptorBuilder) p0;
                // The object serializer's descriptor gets no elements; this branch only checks its
                // arguments and empties the annotations.
                Intrinsics.checkNotNullParameter((ObjectValueSerializer) this.receiver, "this$0");
                Intrinsics.checkNotNullParameter(buildSerialDescriptor, "$this$buildSerialDescriptor");
                buildSerialDescriptor.annotations = EmptyLists.EMPTY;
                return Unit.INSTANCE;
            }
            case 3: {
                // Gives the same "name: serial name" text as case 1, but it reads the element
                // descriptor through getElementDescriptor(i) rather than an array.
                int i = (Integer) p0;
                GeneratedDescriptor this_SingleValueDescriptor = (GeneratedDescriptor) this.receiver;
                Intrinsics.checkNotNullParameter(this_SingleValueDescriptor, "this$0");
                return this_SingleValueDescriptor.elementNames[i] + ": " + this_SingleValueDescriptor.getElementDescriptor(i).getSerialName();
            }
            case 4: {
                DescriptorBuilder buildClassSerialDescriptor = (DescriptorBuilder) p0;
                TripleValueSerializer this_triple = (TripleValueSerializer) this.receiver;
                Intrinsics.checkNotNullParameter(this_triple, "this$0");
                Intrinsics.checkNotNullParameter(buildClassSerialDescriptor, "$this$buildClassSerialDescriptor");
                // Adds the three component descriptors in the order first, second, third, so they
                // get element indexes 0, 1 and 2. That order must match the order the triple
                // serializer encodes and decodes in.
                DescriptorBuilder.element(buildClassSerialDescriptor, "first", this_triple.firstSerializer.getDescriptor());
                DescriptorBuilder.element(buildClassSerialDescriptor, "second", this_triple.secondSerializer.getDescriptor());
                DescriptorBuilder.element(buildClassSerialDescriptor, "third", this_triple.thirdSerializer.getDescriptor());
                return Unit.INSTANCE;
            }
            case 5: {
                // Maps the screen in a service screen event to a toolbar title and a fragment.
                // Top-level screens call updateToolbar with true and replace the current fragment.
                // Nested screens call it with false and push their fragment, with the title passed
                // in the "title" argument.
                ServiceScreen it = (ServiceScreen) p0;
                int i = ServiceModeActivity.launchMode;
                ServiceModeActivity activity = (ServiceModeActivity) this.receiver;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Screens without data are compared with areEqual against their singleton
                // INSTANCE. Screens that carry a title are matched with instanceof.
                if (Intrinsics.areEqual(it, ServiceMenuScreen.INSTANCE)) {
                    activity.updateToolbar(activity.getString(2131886413), true);
                    Navigator.replaceFragment(activity, new ServiceMenuFragment());
                }
                else if (it instanceof ModuleListScreen) {
                    activity.updateToolbar(((ModuleListScreen) it).title, false);
                    ModuleListFragment screenFragment = new ModuleListFragment();
                    Bundle localBundle = BundleUtils.bundleOf(new Pair("title", ((ModuleListScreen) it).title));
                    screenFragment.setArguments(localBundle);
                    Navigator.pushFragment(activity, screenFragment);
                }
                else if (it instanceof CategoryScreen) {
                    activity.updateToolbar(((CategoryScreen) it).title, false);
                    CategoryFragment screenFragment = new CategoryFragment();
                    Bundle localBundle = BundleUtils.bundleOf(new Pair("title", ((CategoryScreen) it).title));
                    screenFragment.setArguments(localBundle);
                    Navigator.pushFragment(activity, screenFragment);
                }
                else if (it instanceof ModelInfoScreen) {
                    // The model screens take their title from the current car's name, or "" when
                    // there is no current car or it has no name. The view model is read twice,
                    // once for the toolbar and once for the fragment argument, and both reads fall
                    // back the same way.
                    LazyViewModel carModelViewModel = activity.carModelViewModel;
                    Car car = ((CarModelViewModel) carModelViewModel.getValue()).currentCar;
                    String carName;
                    if (car == null || (carName = car.name) == null) {
                        carName = "";
                    }
                    activity.updateToolbar(carName, false);
                    ModelInfoFragment screenFragment = new ModelInfoFragment();
                    Car currentCar = ((CarModelViewModel) carModelViewModel.getValue()).currentCar;
                    String carType = "";
                    if (currentCar != null) {
                        String name = currentCar.name;
                        if (name != null) {
                            carType = name;
                        }
                    }
                    Bundle localBundle = BundleUtils.bundleOf(new Pair("title", carType));
                    screenFragment.setArguments(localBundle);
                    Navigator.pushFragment(activity, screenFragment);
                }
                else if (it instanceof ModelDetailsScreen) {
                    LazyViewModel carModelViewModel = activity.carModelViewModel;
                    Car car = ((CarModelViewModel) carModelViewModel.getValue()).currentCar;
                    String carName;
                    if (car == null || (carName = car.name) == null) {
                        carName = "";
                    }
                    activity.updateToolbar(carName, false);
                    ModelDetailsFragment screenFragment = new ModelDetailsFragment();
                    Car currentCar = ((CarModelViewModel) carModelViewModel.getValue()).currentCar;
                    String carType = "";
                    if (currentCar != null) {
                        String name = currentCar.name;
                        if (name != null) {
                            carType = name;
                        }
                    }
                    Bundle localBundle = BundleUtils.bundleOf(new Pair("title", carType));
                    screenFragment.setArguments(localBundle);
                    Navigator.pushFragment(activity, screenFragment);
                }
                else if (Intrinsics.areEqual(it, SettingsScreen.INSTANCE)) {
                    // The settings screen is a top-level screen: it gets a string-resource title
                    // and replaces the current fragment instead of being pushed.
                    activity.updateToolbar(activity.getString(2131886415), true);
                    Navigator.replaceFragment(activity, new SettingsFragment());
                }
                else if (Intrinsics.areEqual(it, TypedListScreen.INSTANCE)) {
                    // The typed list and the typed grid both pass the argument "type" = 1 to their
                    // fragment and replace the current fragment.
                    activity.updateToolbar(activity.getString(2131886301), true);
                    TypedListFragment screenFragment = new TypedListFragment();
                    Bundle localBundle = BundleUtils.bundleOf(new Pair("type", 1));
                    screenFragment.setArguments(localBundle);
                    Navigator.replaceFragment(activity, screenFragment);
                }
                else if (Intrinsics.areEqual(it, TypedGridScreen.INSTANCE)) {
                    activity.updateToolbar(activity.getString(2131886681), true);
                    TypedGridFragment screenFragment = new TypedGridFragment();
                    Bundle localBundle = BundleUtils.bundleOf(new Pair("type", 1));
                    screenFragment.setArguments(localBundle);
                    Navigator.replaceFragment(activity, screenFragment);
                }
                else if (it instanceof ParametersScreen) {
                    // The parameters, actions, values and coding screens need a connection. When
                    // checkConnectivity returns null, the branch returns before any navigation and
                    // before the event is cleared, so the event stays in screenEvents.
                    if (activity.checkConnectivity() == null) {
                        return Unit.INSTANCE;
                    }
                    String a = ((ParametersScreen) it).title;
                    activity.updateToolbar(a, false);
                    ParametersFragment screenFragment = new ParametersFragment();
                    Bundle localBundle = BundleUtils.bundleOf(new Pair("title", a));
                    screenFragment.setArguments(localBundle);
                    Navigator.pushFragment(activity, screenFragment);
                }
                else if (it instanceof ActionsScreen) {
                    if (activity.checkConnectivity() == null) {
                        return Unit.INSTANCE;
                    }
                    String a = ((ActionsScreen) it).title;
                    activity.updateToolbar(a, false);
                    ActionsFragment screenFragment = new ActionsFragment();
                    Bundle localBundle = BundleUtils.bundleOf(new Pair("title", a));
                    screenFragment.setArguments(localBundle);
                    Navigator.pushFragment(activity, screenFragment);
                }
                else if (it instanceof ValuesScreen) {
                    if (activity.checkConnectivity() == null) {
                        return Unit.INSTANCE;
                    }
                    activity.updateToolbar(((ValuesScreen) it).title, false);
                    ValuesFragment screenFragment = new ValuesFragment();
                    Bundle localBundle = BundleUtils.bundleOf(new Pair("title", ((ValuesScreen) it).title));
                    screenFragment.setArguments(localBundle);
                    Navigator.pushFragment(activity, screenFragment);
                }
                else if (it instanceof CodingScreen) {
                    if (activity.checkConnectivity() == null) {
                        return Unit.INSTANCE;
                    }
                    String a = ((CodingScreen) it).title;
                    activity.updateToolbar(a, false);
                    CodingFragment screenFragment = new CodingFragment();
                    // Only the coding screen passes a second argument, "preload", taken from the
                    // event, next to its title.
                    Bundle localBundle = BundleUtils.bundleOf(new Pair("title", a), new Pair("preload", ((CodingScreen) it).preload));
                    screenFragment.setArguments(localBundle);
                    Navigator.pushFragment(activity, screenFragment);
                }
                else if (it != null) {
                    // A non-null screen of any other type throws NoWhenBranchException. A null
                    // event matches no branch, and it also skips the step that clears
                    // screenEvents, so that LiveData setting null and calling this observer again
                    // ends there.
                    throw new NoWhenBranchException(0);
                }
                // the screen event has been handled, clear it
                if (it != null) {
                    ((ServiceViewModel) activity.serviceViewModel.getValue()).screenEvents.setValue(null);
                }
                return Unit.INSTANCE;
            }
            case 7: {
                List list1 = (List) p0;
                // Sends the same value list to each of the first four pages of the telemetry
                // pager. ListLookup.getOrNull skips indexes the page list lacks, so a pager with
                // two pages updates only pages 0 and 1. Nothing happens when the binding or view
                // pager is null or the adapter is another type.
                TelemetryPagerFragment fragment = (TelemetryPagerFragment) this.receiver;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                PagerBinding binding = fragment.binding;
                PagerAdapter adapter;
                ViewPager viewPager;
                if (binding != null && (viewPager = (DeactivatedViewPager) binding.viewPager) != null) {
                    adapter = viewPager.getAdapter();
                } else {
                    adapter = null;
                }
                if (adapter instanceof TelemetryPagerAdapter) {
                    pagerAdapter = (TelemetryPagerAdapter) adapter;
                }
                if (pagerAdapter != null) {
                    ArrayList pages = pagerAdapter.pages;
                    if (pages != null) {
                        TelemetryPageFragment page = (TelemetryPageFragment) ListLookup.getOrNull(0, pages);
                        if (page != null) {
                            page.updateValues(list1);
                        }
                    }
                }
                if (pagerAdapter != null) {
                    ArrayList pages = pagerAdapter.pages;
                    if (pages != null) {
                        TelemetryPageFragment page = (TelemetryPageFragment) ListLookup.getOrNull(1, pages);
                        if (page != null) {
                            page.updateValues(list1);
                        }
                    }
                }
                if (pagerAdapter != null) {
                    ArrayList pages = pagerAdapter.pages;
                    if (pages != null) {
                        TelemetryPageFragment page = (TelemetryPageFragment) ListLookup.getOrNull(2, pages);
                        if (page != null) {
                            page.updateValues(list1);
                        }
                    }
                }
                if (pagerAdapter != null) {
                    ArrayList pages = pagerAdapter.pages;
                    if (pages != null) {
                        TelemetryPageFragment page = (TelemetryPageFragment) ListLookup.getOrNull(3, pages);
                        if (page != null) {
                            page.updateValues(list1);
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 9: {
                List it = (List) p0;
                ListDisplayFragment fragment = (ListDisplayFragment) this.receiver;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (it != null) {
                    // Keeps a copy of the incoming list, so later changes to the caller's list do
                    // not reach the fragment. A null list stores null in items and is passed on to
                    // showItems as null.
                    list = new ArrayList<>((Collection) it);
                }
                fragment.items = list;
                fragment.showItems(list);
                return Unit.INSTANCE;
            }
            case 12: {
                // An update state prompts only when the update is available, the firmware is
                // non-null and the fragment has an activity. Otherwise the state is ignored, and a
                // null state returns Unit without throwing.
                UpdateState state = (UpdateState) p0;
                UpdateFragment fragment = (UpdateFragment) this.receiver;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (state instanceof UpdateState) {
                    if (state.available) {
                        Firmware firmware = state.firmware;
                        if (firmware != null) {
                            UpdateController controller = fragment.controller;
                            BaseActivity activity = fragment.getActivity();
                            if (activity != null) {
                                Object[] formatArgs = { 139 };
                                // The confirm action receives the firmware (DialogActionLambda
                                // kind 3) and the other action receives the update controller and
                                // the fragment (kind 4). The message is built from a string
                                // resource with a single format argument.
                                Helpers.showConfirmDialog(activity, fragment.getResources().getString(2131886236, formatArgs), null, fragment.getString(2131886261), fragment.getString(2131886184), new DialogActionLambda(fragment, 3, firmware), new DialogActionLambda(controller, 4, fragment), 901);
                            }
                        }
                    }
                }
                else if (state != null) {
                    throw new NoWhenBranchException(0);
                }
                return Unit.INSTANCE;
            }
            case 13: {
                List values = (List) p0;
                LiveDataFragment fragment = (LiveDataFragment) this.receiver;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Shows the values first, then stamps lastUpdate with the current wall-clock time
                // in milliseconds. The sign comparison of the old value does not change what
                // happens.
                fragment.showValues(values);
                long lastUpdate = fragment.lastUpdate;
                int comparison = lastUpdate < 0L ? -1 : lastUpdate == 0L ? 0 : 1;
                fragment.lastUpdate = System.currentTimeMillis();
                return Unit.INSTANCE;
            }
            case 15:
                // Kind 15 is the content-negotiation install block; the receiver is the client
                // config and the argument is the negotiation config being installed.
                return this.installContentNegotiation(p0);
            default: {
                // Hands each value list to the values fragment's adapter. When the adapter is
                // still null, for example before the fragment has built its list, that update is
                // dropped rather than queued.
                List it = (List) p0;
                ValuesFragment fragment = (ValuesFragment) this.receiver;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ValuesAdapter adapter = fragment.valuesAdapter;
                if (adapter != null) {
                    adapter.submitValues(it);
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Registers JSON on the negotiation config: it builds a JsonFormat configured by
     * ConfigLambda(10), wraps it in a SerializationConverter, and adds a ConverterEntry that ties
     * the converter to the JSON media type and its matcher. Then it extends the client's engine
     * configuration.
     */
    private final Object installContentNegotiation(Object config) {
        NegotiationConfig negotiationConfig = (NegotiationConfig) config;
        ClientConfig this_HttpClient = (ClientConfig) this.receiver;
        Intrinsics.checkNotNullParameter(this_HttpClient, "$this_HttpClient");
        Intrinsics.checkNotNullParameter(negotiationConfig, "$this$install");
        JsonFormat json = JsonFactory.create(new ConfigLambda(10));
        int encodingMode = EncodingDefaults.mode;
        MediaType contentType = MediaTypes.JSON;
        Intrinsics.checkNotNullParameter(contentType, "contentType");
        SerializationConverter converter = new SerializationConverter(json);
        MediaTypeMatcher matcher = contentType.equals(contentType) ? JsonTypeMatcher.INSTANCE : new MatcherLambda(14, contentType);
        ConverterEntry registration = new ConverterEntry(converter, contentType, matcher);
        // add appends, so registrations made earlier on the same negotiation config are kept next
        // to this one.
        negotiationConfig.registrations.add(registration);
        ConfigLambda engineBlock = new ConfigLambda(11);
        // The old engine block must be read before the field is overwritten; reading it after the
        // assignment would return the new chain and lose the earlier configuration.
        Lambda previousConfig = this_HttpClient.engineConfig;
        // run the previous engine configuration before the new block
        this_HttpClient.engineConfig = new ChainedConfigLambda((Function1) previousConfig, engineBlock, 0);
        return Unit.INSTANCE;
    }
}
