/*
 * Holds ready-made composable lambdas for settings rows. These are icon plates, trailing chevrons
 * and external-link marks, plus one full row and one text button that each call openUrl. Each
 * value is an object property, so it is built once, on first access to the object. Every caller
 * and every composition then receives that same instance. Most entries draw a fixed icon. Only
 * expandIcon385 reads outside state, and only emailRow and deleteAccountButton have a click
 * action.
 */
package pro.zenridor.bag.presentation.settings

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import pro.zenridor.bag.design.BagColors
import pro.zenridor.bag.design.components.BagIcon
import pro.zenridor.bag.design.components.BagIcons
import pro.zenridor.bag.design.components.BagPlate
import pro.zenridor.bag.design.components.BagRow
import pro.zenridor.bag.design.components.BagTextButton
import pro.zenridor.bag.design.components.Chevron
import pro.zenridor.bag.design.components.ExternalMark
import pro.zenridor.bag.l10n.tr
import pro.zenridor.bag.platform.openUrl

/**
 * Shared composable lambda instances used by the settings screen.
 */
internal object ComposableSingletonsSettingsScreen {

  /**
   * Every chevron value draws an argument-free Chevron, but each is its own instance, so changing
   * one leaves rows that use the others untouched.
   */
  internal val chevron182: @Composable () -> Unit = @Composable { Chevron() }

  /**
   * Crown in the warn color; crownPlate509 draws the same icon in brand, so pick the value whose
   * color the row needs.
   */
  internal val crownPlate184: @Composable () -> Unit = @Composable {
    BagPlate(BagIcons.Crown, BagColors.warn)
  }

  internal val chevron184: @Composable () -> Unit = @Composable { Chevron() }

  internal val chevron188: @Composable () -> Unit = @Composable { Chevron() }

  internal val chevron189: @Composable () -> Unit = @Composable { Chevron() }

  internal val chevron199: @Composable () -> Unit = @Composable { Chevron() }

  internal val chevron201: @Composable () -> Unit = @Composable { Chevron() }

  internal val chevron207: @Composable () -> Unit = @Composable { Chevron() }

  internal val chevron219: @Composable () -> Unit = @Composable { Chevron() }

  internal val chevron222: @Composable () -> Unit = @Composable { Chevron() }

  internal val chevron226: @Composable () -> Unit = @Composable { Chevron() }

  internal val chevron230: @Composable () -> Unit = @Composable { Chevron() }

  /**
   * Mail in blue, whereas emailPlate draws the same icon in warn.
   */
  internal val mailPlate241: @Composable () -> Unit = @Composable {
    BagPlate(BagIcons.Mail, BagColors.blue)
  }

  internal val chevron241: @Composable () -> Unit = @Composable { Chevron() }

  internal val chevron242: @Composable () -> Unit = @Composable { Chevron() }

  internal val chevron244: @Composable () -> Unit = @Composable { Chevron() }

  internal val chevron247: @Composable () -> Unit = @Composable { Chevron() }

  internal val chevron248: @Composable () -> Unit = @Composable { Chevron() }

  internal val chevron260: @Composable () -> Unit = @Composable { Chevron() }

  internal val chevron270: @Composable () -> Unit = @Composable { Chevron() }

  internal val chevron280: @Composable () -> Unit = @Composable { Chevron() }

  internal val chevron281: @Composable () -> Unit = @Composable { Chevron() }

  internal val chevron284: @Composable () -> Unit = @Composable { Chevron() }

  internal val chevron287: @Composable () -> Unit = @Composable { Chevron() }

  internal val chevron295: @Composable () -> Unit = @Composable { Chevron() }

  internal val chevron299: @Composable () -> Unit = @Composable { Chevron() }

  internal val chevron302: @Composable () -> Unit = @Composable { Chevron() }

  internal val chevron305: @Composable () -> Unit = @Composable { Chevron() }

  internal val chevron313: @Composable () -> Unit = @Composable { Chevron() }

  internal val chevron314: @Composable () -> Unit = @Composable { Chevron() }

  internal val chevron322: @Composable () -> Unit = @Composable { Chevron() }

  internal val chevron325: @Composable () -> Unit = @Composable { Chevron() }

  /**
   * Same ExternalMark as externalMark353 and emailMark, kept as separate instances.
   */
  internal val externalMark352: @Composable () -> Unit = @Composable { ExternalMark() }

  internal val externalMark353: @Composable () -> Unit = @Composable { ExternalMark() }

  internal val settingsPlate384: @Composable () -> Unit = @Composable {
    BagPlate(BagIcons.Settings, BagColors.hint)
  }

  /**
   * SettingsUi.expanded is read each time the lambda runs, not when it is created, so true shows
   * the up arrow and false the down arrow at that composition.
   */
  internal val expandIcon385: @Composable () -> Unit = @Composable {
    // Size and color stay fixed; only the icon choice depends on the flag.
    BagIcon(
        if (SettingsUi.expanded) BagIcons.ChevronUp else BagIcons.ChevronDown,
        20.dp,
        BagColors.hint,
    )
  }

  /**
   * Refresh in warn; refreshPlate515 uses brand for the same icon.
   */
  internal val refreshPlate405: @Composable () -> Unit = @Composable {
    BagPlate(BagIcons.Refresh, BagColors.warn)
  }

  /**
   * Key in danger; keyPlate582 draws it in hint.
   */
  internal val keyPlate429: @Composable () -> Unit = @Composable {
    BagPlate(BagIcons.Key, BagColors.danger)
  }

  /**
   * Leading slot for emailRow below.
   */
  internal val emailPlate: @Composable () -> Unit = @Composable {
    BagPlate(BagIcons.Mail, BagColors.warn)
  }

  internal val emailMark: @Composable () -> Unit = @Composable { ExternalMark() }

  /**
   * The body reads emailPlate and emailMark only when it runs, so the order of these declarations
   * does not matter. Both texts pass through tr before display. The click does nothing but call
   * openUrl.
   */
  internal val emailRow: @Composable () -> Unit = @Composable {
    BagRow(
        title = tr("Привязать почту"),
        subtitle = tr("Без почты аккаунт не вернуть, если потеряете ключ"),
        leading = emailPlate,
        trailing = emailMark,
        onClick = { openUrl("https://vendor.example") },
    )
  }

  /**
   * Logout and trash plates share the danger color.
   */
  internal val logoutPlate459: @Composable () -> Unit = @Composable {
    BagPlate(BagIcons.Logout, BagColors.danger)
  }

  internal val trashPlate460: @Composable () -> Unit = @Composable {
    BagPlate(BagIcons.Trash, BagColors.danger)
  }

  /**
   * The button's only action is the openUrl call. No local sign-out or data removal happens in
   * this code.
   */
  internal val deleteAccountButton: @Composable () -> Unit = @Composable {
    BagTextButton(
        text = tr("Удалить на сайте"),
        onClick = { openUrl("https://vendor.example/account/delete") },
    )
  }

  internal val crownPlate509: @Composable () -> Unit = @Composable {
    BagPlate(BagIcons.Crown, BagColors.brand)
  }

  internal val refreshPlate515: @Composable () -> Unit = @Composable {
    BagPlate(BagIcons.Refresh, BagColors.brand)
  }

  internal val chevron515: @Composable () -> Unit = @Composable { Chevron() }

  internal val keyPlate582: @Composable () -> Unit = @Composable {
    BagPlate(BagIcons.Key, BagColors.hint)
  }
}
