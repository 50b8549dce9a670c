package com.vellelia.user;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.vellelia.webmethod.RestCallManager;

/**
 * The dealer login. The server checks the user name and password; a dealer it accepts is kept in
 * DataStore and DealerDashboard opens, a refusal is said and the screen stays.
 */
public class LoginActivity extends Activity implements View.OnClickListener {

	EditText userName, password;
	Button signIn;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);

		userName = (EditText) findViewById(R.id.userName);
		password = (EditText) findViewById(R.id.password);
		signIn = (Button) findViewById(R.id.signIn);
		signIn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == signIn) {
			LoginAsyncTask task = new LoginAsyncTask(this);
			task.execute();
		}
	}

	public class LoginAsyncTask extends AsyncTask<Void, Void, Void> {
		boolean bSuccess;
		ProgressDialog pDialog;
		Activity mActivity;
		String user_name, user_password;

		public LoginAsyncTask(Activity activity) {
			mActivity = activity;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Read here, on the UI thread, for doInBackground.
			user_name = userName.getText().toString().trim();
			user_password = password.getText().toString();
			pDialog = new ProgressDialog(mActivity);
			pDialog.setMessage("Loading Please Wait...");
			pDialog.setCancelable(false);
			pDialog.setCanceledOnTouchOutside(false);
			pDialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// On success the dealer is stored with DataStore.addLogin.
			bSuccess = RestCallManager.getInstance().login(user_name, user_password);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Destroyed meanwhile, as on rotation: its windows are gone and its new instance asks again.
			if (isDestroyed()) return;
			pDialog.dismiss();
			if (bSuccess) {
				Intent intent = new Intent(LoginActivity.this, DealerDashboard.class);
				startActivity(intent);
				finish();
			} else {
				Toast.makeText(getApplicationContext(), "Invalid user name or password.", Toast.LENGTH_LONG).show();
			}
		}
	}
}
