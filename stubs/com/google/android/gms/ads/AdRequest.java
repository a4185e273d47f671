// Stand-in for Google Mobile Ads.
package com.google.android.gms.ads;

public class AdRequest
{
	public static final int GENDER_MALE = 1;

	public static class Builder
	{
		/**
		 * Gender ignored, unlike Google's builder.
		 */
		public Builder setGender(int p_gender)
		{
			return this;
		}

		public AdRequest build()
		{
			return new AdRequest();
		}
	}
}
