package com.melnenia.topup.auth;

import Q.x0_2;

import android.util.Log;
import android.view.View;

import java.util.Set;

// Shared callback implementation; {@code kind} selects the behaviour of each callback.
public final class AuthDispatcher implements

    Q.p_2,
    p0.l_2,
    c2.a_2,
    v0.l_2,
    Q2.e_2 {

    /**
     * Set once at construction; each callback below switches on it, and a value no case lists
     * falls through to that callback's default.
     */
    public final int kind;

    public AuthDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public x0_2 h(View v, x0_2 insets) {
        switch (kind) {
            case 0: {
                // The four fields of sb go to setPadding in left, top, right, bottom order,
                // replacing any padding the view had.
                I.e_2 sb = insets.a.f(7);
                v.setPadding(sb.a, sb.b, sb.c, sb.d);
                return insets;
            }
            case 1: {
                I.e_2 sb = insets.a.f(7);
                v.setPadding(sb.a, sb.b, sb.c, sb.d);
                return insets;
            }
            case 2: {
                I.e_2 sb = insets.a.f(7);
                v.setPadding(sb.a, sb.b, sb.c, sb.d);
                return insets;
            }
            case 3: {
                I.e_2 sb = insets.a.f(7);
                v.setPadding(sb.a, sb.b, sb.c, sb.d);
                return insets;
            }
            case 4: {
                I.e_2 sb = insets.a.f(7);
                v.setPadding(sb.a, sb.b, sb.c, sb.d);
                return insets;
            }
            case 5: {
                I.e_2 sb = insets.a.f(7);
                v.setPadding(sb.a, sb.b, sb.c, sb.d);
                return insets;
            }
            case 6: {
                I.e_2 sb = insets.a.f(7);
                v.setPadding(sb.a, sb.b, sb.c, sb.d);
                return insets;
            }
            case 7: {
                I.e_2 sb = insets.a.f(7);
                v.setPadding(sb.a, sb.b, sb.c, sb.d);
                return insets;
            }
            case 8: {
                I.e_2 sb = insets.a.f(7);
                v.setPadding(sb.a, sb.b, sb.c, sb.d);
                return insets;
            }
            case 9: {
                I.e_2 sb = insets.a.f(7);
                v.setPadding(sb.a, sb.b, sb.c, sb.d);
                return insets;
            }
            case 10: {
                I.e_2 sb = insets.a.f(7);
                v.setPadding(sb.a, sb.b, sb.c, sb.d);
                return insets;
            }
            case 12: {
                I.e_2 sb = insets.a.f(7);
                v.setPadding(sb.a, sb.b, sb.c, sb.d);
                return insets;
            }
            case 13: {
                I.e_2 sb = insets.a.f(7);
                v.setPadding(sb.a, sb.b, sb.c, sb.d);
                return insets;
            }
            case 14: {
                I.e_2 sb = insets.a.f(7);
                v.setPadding(sb.a, sb.b, sb.c, sb.d);
                return insets;
            }
            case 15: {
                I.e_2 sb = insets.a.f(7);
                v.setPadding(sb.a, sb.b, sb.c, sb.d);
                return insets;
            }
            case 16: {
                I.e_2 sb = insets.a.f(7);
                v.setPadding(sb.a, sb.b, sb.c, sb.d);
                return insets;
            }
            case 17: {
                I.e_2 sb = insets.a.f(7);
                v.setPadding(sb.a, sb.b, sb.c, sb.d);
                return insets;
            }
            case 18: {
                I.e_2 sb = insets.a.f(7);
                v.setPadding(sb.a, sb.b, sb.c, sb.d);
                return insets;
            }
            case 19: {
                I.e_2 sb = insets.a.f(7);
                v.setPadding(sb.a, sb.b, sb.c, sb.d);
                return insets;
            }
            case 20: {
                I.e_2 sb = insets.a.f(7);
                v.setPadding(sb.a, sb.b, sb.c, sb.d);
                return insets;
            }
            default: {
                I.e_2 sb = insets.a.f(7);
                v.setPadding(sb.a, sb.b, sb.c, sb.d);
                return insets;
            }
        }
    }

    /**
     * Only kind 21 yields 403; every other kind, including those handled by h, yields -1. The
     * response argument is never read.
     */
    @Override
    public Object b(c2.o_2 response) {
        switch (kind) {
            case 21: {
                return 403;
            }
            default: {
                return -1;
            }
        }
    }

    /**
     * Logs the result's string form at error level under the tag "@@@", whatever kind is; a null
     * result throws here.
     */
    @Override
    public void d(v0.o_2 result) {
        String message = result.toString();
        Log.e("@@@", message);
    }

    @Override
    public void a(p0.k_2 subscriber, p0.m_2 subscription) {
        switch (kind) {
            case 24: {
                subscriber.b(subscription);
                return;
            }
            case 25: {
                subscriber.a(subscription);
                return;
            }
            case 26: {
                subscriber.f(subscription);
                return;
            }
            case 27: {
                subscriber.c();
                return;
            }
            default: {
                subscriber.e();
                return;
            }
        }
    }

    @Override
    public Object c(C1.d_2 container) {
        Set<k3.a_2> shared = container.e(
            Q2.r_2.a(k3.a_2.class));
        k3.c_2 metric = k3.c_2.h;
        // lazily create the shared instance, double-checked
        if (metric == null) {
            // Re-reading under the class lock means two threads that both saw null still create
            // only one instance.
            synchronized (k3.c_2.class) {
                metric = k3.c_2.h;
                if (metric == null) {
                    metric = new k3.c_2(0, (byte) 0);
                    k3.c_2.h = metric;
                }
            }
        }
        return new k3.b_2(shared, metric);
    }
}
