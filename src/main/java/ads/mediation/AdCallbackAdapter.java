package ads.mediation;

import androidx.datastore.preferences.protobuf.n_2;

/**
 * Empty defaults, so subclasses override only the events they need.
 */
public class AdCallbackAdapter extends n_2
{
	@Override
	public void L(int status, String message)
	{

	}

	@Override
	public void M(int errorCode, String error)
	{

	}

	@Override
	public void N(String message)
	{

	}

	@Override
	public void O(String message)
	{

	}
}
