/*
 * Shows up to ten user entries from the leaderboard collection in Firestore, ranked in the order
 * the query returns them. onCreate builds the query step by step. It adds an equality filter on
 * visible and checks that this filter can be combined with any filters and orderings already
 * present, then adds an ordering on done and a limit of 10. A snapshot listener is queued on the
 * client for a one-time fetch. Its completion callback inflates one user_card per returned
 * document into a scrolling list, or shows a no-users or error message. The subheading links to
 * the login screen.
 */
package com.daldeto.final450;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import b.b.a.i;
import b.d.a.a.k.c_2;
import b.d.a.a.k.g;
import b.d.a.a.k.h;
import b.d.c.u.f0.a0;
import b.d.c.u.f0.h0;
import b.d.c.u.f0.l0;
import b.d.c.u.f0.m0;
import b.d.c.u.f0.n0;
import b.d.c.u.f0.r;
import b.d.c.u.f0.x;
import b.d.c.u.f0.y;
import b.d.c.u.f0.z;
import b.d.c.u.h0.d_2;
import b.d.c.u.h0.j;
import b.d.c.u.k0.k;
import b.d.c.u.k0.l;
import b.d.c.u.k0.p;
import b.d.c.u.m;
import b.d.c.u.v;
import b.d.c.u.w;
import b.d.d.a.s;

import com.google.firebase.firestore.FirebaseFirestore;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;

public class LeaderboardActivity extends AppCompatActivity {
    public FirebaseFirestore firestore;
    public ProgressBar progressBar;
    public TextView noUsersText;
    public TextView subheadText;
    public LinearLayout scrollLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leaderboard);
        progressBar = findViewById(R.id.indeterminateBar);
        firestore = FirebaseFirestore.b();
        scrollLayout = findViewById(R.id.scroll_linear);
        noUsersText = findViewById(R.id.no_users);
        // Kept hidden until the fetch succeeds, while the progress bar covers the wait.
        scrollLayout.setVisibility(View.GONE);
        subheadText = findViewById(R.id.subhead2);
        // Tapping the subheading opens the login screen.
        subheadText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LeaderboardActivity.this, LoginActivity.class);
                startActivity(intent);
            }
        });
        // leaderboard query: "visible" equal to true, ordered by "done", at most 10 entries
        v collection = firestore.a("leaderboard");
        Boolean visibleValue = Boolean.TRUE;
        m visiblePath = m.a("visible");
        // These guards reject a null path or operator, using the given messages.
        b.d.a.b.a_2.v(visiblePath, "Provided field path must not be null.");
        b.d.a.b.a_2.v(z.a_2.EQUAL, "Provided op must not be null.");
        // The true value is converted by one of two routes, chosen by the path's own w() check,
        // before it is packed into the filter.
        s parsedValue = visiblePath.b_4.w() ? collection.a(visibleValue) : collection.b_4.f.e(visibleValue, false);
        y visibleFilter = y.c(visiblePath.b_4, z.a_2.EQUAL, parsedValue);
        z.a_2 filterOp = visibleFilter.a;
        // Runs only when the new filter reports d(). It throws if the query already has an
        // inequality on another field, and otherwise lines that field up with any first ordering.
        if (visibleFilter.d()) {
            j existingInequality = collection.a.g();
            j filterField = visibleFilter.c;
            if (existingInequality != null && !existingInequality.equals(filterField)) {
                String message = String.format("All where filters with an inequality (notEqualTo, notIn, lessThan, lessThanOrEqualTo, greaterThan, or greaterThanOrEqualTo) must be on the same field. But you have filters on '%s' and '%s'",
                        existingInequality.h(), filterField.h());
                throw new IllegalArgumentException(message);
            }
            j firstOrderField = collection.a.c();
            if (firstOrderField != null) {
                collection.c(firstOrderField, filterField);
            }
        }
        m0 baseQuery = collection.a;
        List conflictingOps;
        // The operator selects which operators cannot be combined with the new filter. The default
        // case gives an empty list, which means no conflicts for this operator.
        if (filterOp != z.a_2.NOT_EQUAL) {
            switch (filterOp) {
                case ARRAY_CONTAINS:
                    conflictingOps = Arrays.asList(z.a_2.ARRAY_CONTAINS, z.a_2.ARRAY_CONTAINS_ANY, z.a_2.NOT_IN);
                    break;
                case ARRAY_CONTAINS_ANY:
                    conflictingOps = Arrays.asList(z.a_2.ARRAY_CONTAINS, z.a_2.ARRAY_CONTAINS_ANY, z.a_2.IN, z.a_2.NOT_IN);
                    break;
                case IN:
                    conflictingOps = Arrays.asList(z.a_2.ARRAY_CONTAINS_ANY, z.a_2.IN, z.a_2.NOT_IN);
                    break;
                case NOT_IN:
                    conflictingOps = Arrays.asList(z.a_2.ARRAY_CONTAINS, z.a_2.ARRAY_CONTAINS_ANY, z.a_2.IN, z.a_2.NOT_IN, z.a_2.NOT_EQUAL);
                    break;
                default:
                    conflictingOps = new ArrayList<>();
                    break;
            }
        } else {
            conflictingOps = Arrays.asList(z.a_2.NOT_EQUAL, z.a_2.NOT_IN);
        }
        // Scans existing filters for the first one whose operator is in the conflict list,
        // skipping filters that are not y. When the operator fell to the default case, the list is
        // empty, so the scan runs out and leaves conflictingOp null.
        Iterator<z> filterIterator = baseQuery.f.iterator();
        z.a_2 conflictingOp;
        while (true) {
            if (!filterIterator.hasNext()) {
                conflictingOp = null;
                break;
            }
            z existingFilter = filterIterator.next();
            if (!(existingFilter instanceof y)) {
                continue;
            }
            conflictingOp = ((y) existingFilter).a;
            if (conflictingOps.contains(conflictingOp)) {
                break;
            }
        }
        // A match on the same operator means a duplicate filter and any other match means an
        // incompatible pair; either way the query is rejected.
        if (conflictingOp != null) {
            if (conflictingOp == filterOp) {
                throw new IllegalArgumentException("Invalid Query. You cannot use more than one '" + filterOp.w + "' filter.");
            }
            throw new IllegalArgumentException("Invalid Query. You cannot use '" + filterOp.w + "' filters with '"
                    + conflictingOp.w + "' filters.");
        }
        m0 queryData = collection.a;
        // Each k.c check carries the message used when its condition fails: no filters on a
        // document query, a single inequality field, and a first ordering that matches it.
        k.c(!queryData.i(), "No filter is allowed for document query");
        j inequalityField;
        if (visibleFilter.d()) {
            inequalityField = visibleFilter.c;
        } else {
            inequalityField = null;
        }
        d_2 currentInequality = queryData.g();
        k.c(currentInequality == null || inequalityField == null || currentInequality.equals(inequalityField), "Query must only have one inequality field");
        k.c(queryData.c.isEmpty() || inequalityField == null || queryData.c.get(0).b.equals(inequalityField), "First orderBy must match inequality field");
        List existingFilters = queryData.f;
        // The filter list is copied before the new filter is appended, so the base query's own
        // list is left as it was; every other part is carried into the new query unchanged.
        ArrayList filters = new ArrayList<>(existingFilters);
        filters.add(visibleFilter);
        b.d.c.u.h0.m path = queryData.g_2;
        String collectionGroup = queryData.h_3;
        List orderBys = queryData.c;
        long limit = queryData.i;
        int limitType = queryData.j_2;
        b.d.c.u.f0.s startAt = queryData.k_2;
        b.d.c.u.f0.s endAt = queryData.l;
        m0 filteredQuery = new m0(path, collectionGroup, filters, orderBys, limit, limitType, startAt, endAt);
        FirebaseFirestore firestoreInstance = collection.b_4;
        // Field path for the ordering on done, null-checked in the same way as visible.
        m donePath = m.a("done");
        b.d.a.b.a_2.v(donePath, "Provided field path must not be null.");
        j doneField = donePath.b_4;
        // Cursor bounds must be unset before an ordering is added; both come from the query data
        // read above.
        if (startAt != null) {
            throw new IllegalArgumentException("Invalid query. You must not call Query.startAt() or Query.startAfter() before calling Query.orderBy().");
        }
        if (endAt != null) {
            throw new IllegalArgumentException("Invalid query. You must not call Query.endAt() or Query.endBefore() before calling Query.orderBy().");
        }
        j orderInequality = filteredQuery.g();
        // With no first ordering yet, an inequality on any field other than done is rejected,
        // because the new ordering would become the first.
        if (filteredQuery.c() == null && orderInequality != null && !doneField.equals(orderInequality)) {
            String inequalityName = orderInequality.h();
            String message = String.format("Invalid query. You have an inequality where filter (whereLessThan(), whereGreaterThan(), etc.) on field '%s' and so you must also have '%s' as your first orderBy() field, but your first orderBy() is currently on field '%s' instead.",
                    inequalityName, inequalityName, doneField.h());
            throw new IllegalArgumentException(message);
        }
        l0 doneOrder = new l0(2, doneField);
        k.c(!filteredQuery.i(), "No ordering is allowed for document query");
        if (orderBys.isEmpty()) {
            d_2 orderInequalityField = filteredQuery.g();
            if (orderInequalityField != null && !orderInequalityField.equals(doneField)) {
                k.a("First orderBy must match inequality field");
            }
        }
        // The done ordering is appended to a copy, after any existing orderings, so the filtered
        // query's list is untouched.
        ArrayList orderings = new ArrayList<>(orderBys);
        orderings.add(doneOrder);
        // Final query: the same path and filters, the extended orderings, and a limit of 10.
        m0 limitedQuery = new m0(path, collectionGroup, filters, orderings, 10L, 1, startAt, endAt);
        v query = new v(limitedQuery, firestoreInstance);
        query.b();
        // one-time fetch: a snapshot listener completes resultSource and is removed via registrationSource
        h resultSource = new h<>();
        h registrationSource = new h<>();
        // All three listen options are switched on before the listener is built.
        x.a_2 listenOptions = new x.a_2();
        listenOptions.a = true;
        listenOptions.b = true;
        listenOptions.c = true;
        Executor executor = p.a;
        b.d.c.u.d_2 snapshotListener = new b.d.c.u.d_2(resultSource, registrationSource, 1);
        query.b();
        // The snapshot listener is wrapped first together with the query, then with the executor
        // p.a.
        b.d.c.u.e_2 eventListener = new b.d.c.u.e_2(query, snapshotListener);
        r asyncListener = new r<>(executor, eventListener);
        a0 client = query.b_4.h_3;
        m0 queryTarget = query.a;
        // The listen task is not run here directly; it is handed to the client's async queue.
        client.b();
        n0 queryListener = new n0(queryTarget, listenOptions, asyncListener);
        l asyncQueue = client.c;
        b.d.c.u.f0.e_2 listenTask = new b.d.c.u.f0.e_2(client, queryListener);
        asyncQueue.a(new b.d.c.u.k0.d_2(listenTask));
        a0 registrationClient = query.b_4.h_3;
        // The registration pairs the client with the same query listener and async listener, and
        // it goes into registrationSource only after the listen task has been queued.
        h0 registration = new h0(registrationClient, queryListener, asyncListener);
        b.d.a.b.a_2.f(null, registration);
        registrationSource.a.q(registration);
        // On failure the progress bar is hidden and the error is shown; the list stays hidden.
        resultSource.a.b(new c_2<b.d.c.u.x>() {
            @Override
            public void a(g<b.d.c.u.x> task) {
                // On success each returned document becomes one card in query order, so its
                // position in the list is its rank.
                if(task.o()){
                    progressBar.setVisibility(View.GONE);
                    scrollLayout.setVisibility(View.VISIBLE);
                    int id = 0;
                    for(w doc : task.k()){
                        // The casts below depend on user_card's structure: the picture at child 0,
                        // and at child 1 a LinearLayout holding the name and then the count.
                        LinearLayout child = (LinearLayout) LayoutInflater.from(getApplicationContext()).inflate(R.layout.user_card, null, false);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                        );
                        params.setMargins(0, 20, 0, 0);
                        // View ids run 0, 1, 2 in order, one behind the shown rank.
                        child.setId(id);
                        child.setLayoutParams(params);
                        CircleImageView pic = (CircleImageView) child.getChildAt(0);
                        TextView name = (TextView) ((LinearLayout) child.getChildAt(1)).getChildAt(0);
                        TextView done = (TextView) ((LinearLayout) child.getChildAt(1)).getChildAt(1);
                        // Incremented before the label is built, so the first document reads "1."
                        // and the third gets view id 2 with the label "3.".
                        id++;
                        name.setText(id + ". " + (String) doc.b().get("name"));
                        // done is read as a Long, the type Firestore returns for stored integers.
                        done.setText((Long) doc.b().get("done") + " Questions Done");
                        i requestManager = b.b.a.b_2.d(getApplicationContext());
                        String picUrl = (String) doc.b().get("pic");
                        // Loads the document's picture URL into the circular image view through
                        // the image request chain.
                        new b.b.a.h<>(requestManager.m, requestManager, Drawable.class, requestManager.n).w(picUrl).v(pic);
                        scrollLayout.addView(child);
                    }
                    // If id is still 0, no documents came back; the empty list stays visible and
                    // the no-users message is shown.
                    if(id == 0){
                        noUsersText.setVisibility(View.VISIBLE);
                    }
                } else {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(getApplicationContext(), "Error fetching leaderboard", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
