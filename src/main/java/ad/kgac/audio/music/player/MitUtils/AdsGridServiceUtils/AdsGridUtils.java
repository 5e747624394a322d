package ad.kgac.audio.music.player.MitUtils.AdsGridServiceUtils;

/**
 * Declares no members or behaviour.
 */
class AdsGridUtils {
}
