// Stand-in for tsy SocialSdk com.tsy.sdk.social.share_media.IShareMedia: what a share sends.
package com.tsy.sdk.social.share_media;

public interface IShareMedia {
}
