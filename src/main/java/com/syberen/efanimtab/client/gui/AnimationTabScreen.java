/*
 * Full-screen browser for every animation AnimationManager reports. Init collects and sorts the
 * ids, the search box refilters them into filtered, and render draws the visible rows with crash
 * or caution markers and eight slot-assignment boxes. The mouse handlers map a click back to a row
 * from listTop and scrollAmount, then flag crashes through AnimationSafety, toggle slots through
 * AnimationSlots or play through AnimationPlayer. scrollAmount is a pixel offset shared by
 * drawing, hit-testing and the scrollbar.
 */
package com.syberen.efanimtab.client.gui;

import com.syberen.efanimtab.client.AnimationPlayer;
import com.syberen.efanimtab.client.AnimationSafety;
import com.syberen.efanimtab.client.AnimationSlots;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.types.StaticAnimation;

public class AnimationTabScreen extends Screen {

    /**
     * Drawing, click-to-row mapping and mouse-wheel steps all use this height, so changing it
     * keeps them in step.
     */
    private static final int ROW_HEIGHT = 20;
    private static final int BOX_SIZE = 14;
    private static final int BOX_GAP = 2;
    /**
     * A confirmed-crash row armed by a first left-click plays only if clicked again within this
     * many milliseconds; render also clears an expired arm so its nudge text disappears.
     */
    private static final long CONFIRM_WINDOW_MS = 3000;

    /** Remembered across screen opens within a single game session. */
    private static String lastSearch = "";

    private EditBox searchBox;
    private List<ResourceLocation> allAnimationIds = List.of();
    private List<ResourceLocation> filtered = List.of();
    private double scrollAmount = 0;

    private int listTop;
    private int listBottom;

    private ResourceLocation pendingConfirmId = null;
    private long pendingConfirmAtMs = 0;

    /** True when the player grabbed the scrollbar and is dragging it. */
    private boolean draggingScrollbar = false;

    public AnimationTabScreen() {
        super(Component.m_237113_("Epic Fight Animation Tab"));
    }

    @Override
    protected void m_7856_() {
        Map<ResourceLocation, AnimationManager.AnimationAccessor<? extends StaticAnimation>> animations =
                AnimationManager.getInstance().getAnimations(accessor -> true);

        // Sorting by the full string form, namespace first, gives a fixed alphabetical order, and
        // filtered keeps that order.
        allAnimationIds = animations.keySet().stream()
                .sorted(Comparator.comparing(ResourceLocation::toString))
                .collect(Collectors.toList());

        // 50 leaves room above the list for the title at y 6 and the search box at y 20 to 40; the
        // bottom 20 pixels hold the help line drawn at f_96544_ - 10.
        listTop = 50;
        listBottom = f_96544_ - 20;

        int searchBoxWidth = Math.min(300, f_96543_ - 40);
        searchBox = new EditBox(f_96547_, (f_96543_ - searchBoxWidth) / 2, 20, searchBoxWidth, 20, Component.m_237113_("Search animations"));
        searchBox.m_257771_(Component.m_237113_("Search animations..."));
        searchBox.m_94144_(lastSearch);
        // Each text change stores the query in lastSearch and refilters, so the next open restores
        // both the text and the filtered list.
        searchBox.m_94151_(query -> {
            lastSearch = query;
            refreshList(query);
        });
        m_142416_(searchBox);
        m_264313_(searchBox);

        // Apply the remembered search text (so reopening the screen doesn't
        // flash the full list before filtering).
        refreshList(lastSearch);
    }

    private void refreshList(String query) {
        // Case-insensitive substring match on the full id; an empty or null query keeps every id,
        // and scroll goes back to 0 because the old offset could point past the end of a shorter
        // list.
        String needle = (query == null) ? "" : query.toLowerCase();
        filtered = allAnimationIds.stream()
                .filter(id -> needle.isEmpty() || id.toString().toLowerCase().contains(needle))
                .collect(Collectors.toList());
        scrollAmount = 0;
    }

    /** Width needed for the 8 keybind boxes. */
    private int slotAreaWidth() {
        // Eight 14-pixel boxes with 2-pixel gaps between them: 8 * 16 - 2 = 126, as there is no
        // gap after the last box.
        return AnimationSlots.SLOT_COUNT * (BOX_SIZE + BOX_GAP) - BOX_GAP;
    }

    private int slotAreaStartX() {
        // The boxes end 24 pixels before the right edge, clear of the scrollbar at f_96543_ - 8;
        // with f_96543_ 400 they start at 400 - 126 - 24 = 250.
        return f_96543_ - slotAreaWidth() - 24;
    }

    /** X position for the "!" / "!!" marker, right after the (fully drawn) animation name. */
    private int markerX(ResourceLocation id) {
        // The name is drawn in full at x 8, so the marker follows its measured width plus a
        // 6-pixel gap and moves with long names.
        return 8 + f_96547_.m_92895_(id.toString()) + 6;
    }

    /**
     * Shortens a key label so it fits inside the small BOX_SIZE-pixel keybind
     * boxes without overflowing and colliding with neighboring boxes.
     */
    private String fitToBox(String label) {
        // Labels get 12 pixels; characters are dropped from the end one at a time until the rest
        // fits, and a label where not even one character fits becomes "?".
        int maxWidth = BOX_SIZE - 2;
        if (f_96547_.m_92895_(label) <= maxWidth) return label;
        String trimmed = label;
        while (!trimmed.isEmpty() && f_96547_.m_92895_(trimmed) > maxWidth) {
            trimmed = trimmed.substring(0, trimmed.length() - 1);
        }
        return trimmed.isEmpty() ? "?" : trimmed;
    }

    // --- Scrollbar geometry ---

    private int scrollbarLeft() {
        return f_96543_ - 8;
    }

    private int scrollbarRight() {
        return f_96543_ - 4;
    }

    private int contentHeight() {
        return filtered.size() * ROW_HEIGHT;
    }

    private int viewHeight() {
        return listBottom - listTop;
    }

    private boolean hasScrollbar() {
        return contentHeight() > viewHeight();
    }

    private int scrollbarBarHeight() {
        // The view's share of the content, scaled to the track and never under 20. Example: view
        // 230 and 100 rows (2000) give 230 * 230 / 2000 = 26.
        return Math.max(20, (viewHeight() * viewHeight()) / Math.max(1, contentHeight()));
    }

    private int scrollbarMaxScroll() {
        // At least 1 so scrollbarBarTop never divides by zero when everything fits.
        return Math.max(1, contentHeight() - viewHeight());
    }

    private int scrollbarBarTop() {
        // Maps the scroll fraction onto the free track: view 230, thumb 26, maximum scroll 1770
        // and scrollAmount 885 put the thumb top at 50 + 204 * 0.5 = 152.
        return listTop + (int) ((viewHeight() - scrollbarBarHeight()) * (scrollAmount / scrollbarMaxScroll()));
    }

    /** Jumps the scrollbar thumb to the given absolute mouse Y, centered under the cursor. */
    private void scrollToMouseY(double mouseY) {
        double trackHeight = viewHeight();
        double barHeight = scrollbarBarHeight();
        double usable = Math.max(1, trackHeight - barHeight);
        // Subtracting half the thumb centers it on the cursor, and the fraction is clamped to
        // 0..1; with the numbers above, mouseY 165 gives (165 - 50 - 13) / 204 = 0.5, so
        // scrollAmount becomes 885.
        double fraction = (mouseY - listTop - barHeight / 2.0) / usable;
        fraction = Math.max(0, Math.min(1, fraction));
        scrollAmount = fraction * scrollbarMaxScroll();
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        if (pendingConfirmId != null && System.currentTimeMillis() - pendingConfirmAtMs > CONFIRM_WINDOW_MS) {
            pendingConfirmId = null;
        }

        graphics.m_280024_(0, 0, f_96543_, listTop, 0xC0101010, 0xC0101010);
        graphics.m_280024_(0, listBottom, f_96543_, f_96544_, 0xC0101010, 0xC0101010);

        // Drawing is clipped to the list area until the row loop ends, so partly visible rows stay
        // out of the header and footer.
        graphics.m_280588_(0, listTop, f_96543_, listBottom);

        int startX = slotAreaStartX();

        for (int i = 0; i < filtered.size(); i++) {
            // Row i sits i * ROW_HEIGHT below listTop minus the scroll offset; rows wholly outside
            // the list bounds are skipped before any per-row lookups.
            int rowTop = listTop - (int) scrollAmount + i * ROW_HEIGHT;
            if (rowTop + ROW_HEIGHT < listTop || rowTop > listBottom) continue;

            ResourceLocation id = filtered.get(i);
            int assignedSlot = AnimationSlots.slotFor(id);
            boolean confirmedCrash = AnimationSafety.isConfirmedCrash(id);
            // A confirmed crash suppresses the caution marker, so a row shows "!!" or "!", never
            // both.
            boolean caution = !confirmedCrash && AnimationSafety.isCaution(id);
            boolean awaitingConfirm = id.equals(pendingConfirmId);

            // Faint red-tinted backdrop across the whole row for confirmed crashes.
            if (confirmedCrash) {
                graphics.m_280509_(0, rowTop, startX - 6, rowTop + ROW_HEIGHT, 0x33AA2020);
            }

            // Hover highlight -- only light up the row if the cursor is currently
            // inside the list's visible viewport (not just into off-screen/clipped
            // rows) and not over the scrollbar territory.
            boolean rowHovered = mouseY >= rowTop && mouseY < rowTop + ROW_HEIGHT
                    && mouseY >= listTop && mouseY < listBottom
                    && mouseX < scrollbarLeft();
            if (rowHovered) {
                int left = 2;
                int right = startX - 6;
                int top = rowTop;
                int bottom = rowTop + ROW_HEIGHT - 1;
                graphics.m_280509_(left, top, right, bottom, 0x2AFFFFFF);
                graphics.m_280509_(left, top, right, top + 1, 0xFFFFFFFF);
                graphics.m_280509_(left, bottom - 1, right, bottom, 0xFFFFFFFF);
                graphics.m_280509_(left, top, left + 1, bottom, 0xFFFFFFFF);
                graphics.m_280509_(right - 1, top, right, bottom, 0xFFFFFFFF);
            }

            graphics.m_280488_(f_96547_, id.toString(), 8, rowTop + 6, 0xFFFFFF);

            if (confirmedCrash || caution) {
                int mx = markerX(id);
                int color = confirmedCrash ? 0xFFFF5555 : 0xFFFFAA00;
                String marker = confirmedCrash ? "!!" : "!";
                graphics.m_280488_(f_96547_, marker, mx, rowTop + 6, color);
            }

            // "Click again to play" nudge, ONLY when awaiting a confirming click.
            if (awaitingConfirm) {
                graphics.m_280488_(f_96547_, "click again to play", startX - 130, rowTop + 6, 0xFFFF5555);
            }

            int boxTop = rowTop + 3;
            for (int s = 0; s < AnimationSlots.SLOT_COUNT; s++) {
                // Same box formula as the click handler, so drawing and hit-testing agree.
                int boxX = startX + s * (BOX_SIZE + BOX_GAP);
                boolean isAssignedHere = (assignedSlot == s);
                boolean boxHovered = mouseX >= boxX && mouseX < boxX + BOX_SIZE
                        && mouseY >= boxTop && mouseY < boxTop + BOX_SIZE;

                int bg = isAssignedHere ? 0xFF3A8F3A : (boxHovered ? 0xFF555555 : 0xFF2A2A2A);
                graphics.m_280509_(boxX, boxTop, boxX + BOX_SIZE, boxTop + BOX_SIZE, bg);

                // Labels are read from the current bindings every frame, so rebinding shows up at
                // once; unbound slots show "-".
                String label = fitToBox(AnimationSlots.getKeyLabel(s));
                graphics.m_280137_(f_96547_, label, boxX + BOX_SIZE / 2, boxTop + 3, isAssignedHere ? 0xFFFFFF : 0xBBBBBB);
            }
        }

        graphics.m_280618_();

        // --- Scrollbar ---
        if (hasScrollbar()) {
            int barHeight = scrollbarBarHeight();
            int barTop = scrollbarBarTop();

            boolean thumbHovered = mouseX >= scrollbarLeft() && mouseX < scrollbarRight()
                    && mouseY >= barTop && mouseY < barTop + barHeight;
            // The thumb stays bright while dragged, even after the cursor leaves it.
            int thumbColor = (draggingScrollbar || thumbHovered) ? 0xFFFFFFFF : 0xFFC0C0C0;

            graphics.m_280509_(scrollbarLeft(), listTop, scrollbarRight(), listBottom, 0x40FFFFFF);
            graphics.m_280509_(scrollbarLeft(), barTop, scrollbarRight(), barTop + barHeight, thumbColor);
        }

        graphics.m_280653_(f_96547_, f_96539_, f_96543_ / 2, 6, 0xFFFFFF);
        graphics.m_280137_(f_96547_,
                "Click: play  |  Right-click: flag/unflag crash  |  Boxes: assign Slot  |  bind keys in Controls > Key Binds",
                f_96543_ / 2, f_96544_ - 10, 0xAAAAAA);

        // Calling super last draws the added widgets, such as the search box, over the list.
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Widgets such as the search box get the click first; anything outside the list's vertical
        // bounds is left unhandled.
        if (super.m_6375_(mouseX, mouseY, button)) return true;
        if (mouseY < listTop || mouseY >= listBottom) return false;

        /*
         * Left-click on the scrollbar track: click the track strip itself to
         * jump there, grab the thumb and drag to scroll continuously.
         */
        if (button == 0 && hasScrollbar()
                && mouseX >= scrollbarLeft() && mouseX < scrollbarRight()) {
            // Clicking the track away from the thumb jumps there first; either way a drag starts,
            // and later drag events keep the thumb centered under the cursor.
            int barTop = scrollbarBarTop();
            int barHeight = scrollbarBarHeight();
            boolean onThumb = mouseY >= barTop && mouseY < barTop + barHeight;
            if (!onThumb) {
                // Jump the thumb to the click position first.
                scrollToMouseY(mouseY);
            }
            draggingScrollbar = true;
            return true;
        }

        // Reverses the row layout: with listTop 50 and scrollAmount 30, a click at y 100 gives
        // (100 - 50 + 30) / 20 = 4, whose top is 50 - 30 + 80 = 100.
        int index = (int) ((mouseY - listTop + scrollAmount) / ROW_HEIGHT);
        if (index < 0 || index >= filtered.size()) return false;
        ResourceLocation id = filtered.get(index);
        int rowTop = listTop - (int) scrollAmount + index * ROW_HEIGHT;
        int boxTop = rowTop + 3;
        int startX = slotAreaStartX();

        // Right-click outside the assignment box columns flags/unflags it as a confirmed crash.
        if (button == 1) {
            // Right-clicks within an assignment box column are not consumed.
            boolean overBox = false;
            // Only the x range is tested, so a right-click anywhere in a box column of the row is
            // passed on instead of flagging.
            for (int s = 0; s < AnimationSlots.SLOT_COUNT; s++) {
                int boxX = startX + s * (BOX_SIZE + BOX_GAP);
                if (mouseX >= boxX && mouseX < boxX + BOX_SIZE) {
                    overBox = true;
                    break;
                }
            }
            if (overBox) return false;

            // A null reason makes AnimationSafety store its generic reason; toggling either way
            // cancels a pending arm for that row.
            AnimationSafety.toggleConfirmedCrash(id, null);
            if (id.equals(pendingConfirmId)) pendingConfirmId = null;
            return true;
        }

        // Left-click: check assignment boxes first so they never act as plain play clicks.
        for (int s = 0; s < AnimationSlots.SLOT_COUNT; s++) {
            int boxX = startX + s * (BOX_SIZE + BOX_GAP);
            // Left-clicks test both axes, so the 3-pixel strips above and below a box still fall
            // through to playing.
            if (mouseX >= boxX && mouseX < boxX + BOX_SIZE && mouseY >= boxTop && mouseY < boxTop + BOX_SIZE) {
                AnimationSlots.toggleAssign(s, id);
                return true;
            }
        }

        // Animations not flagged as crashing play immediately on a single left-click.
        // Confirmed-crash animations require a SECOND left-click within the confirmation
        // window to actually play -- the first click just arms the confirmation.
        if (AnimationSafety.isConfirmedCrash(id)) {
            // The second click must hit the same id inside the window; a click on another crash
            // row, or after expiry, re-arms instead of playing.
            boolean alreadyArmed = id.equals(pendingConfirmId)
                    && System.currentTimeMillis() - pendingConfirmAtMs <= CONFIRM_WINDOW_MS;
            if (!alreadyArmed) {
                pendingConfirmId = id;
                pendingConfirmAtMs = System.currentTimeMillis();
                return true;
            }
            // Clearing the arm before playing means a third click arms again rather than
            // replaying.
            pendingConfirmId = null;
        }

        AnimationPlayer.playOnSelfById(id);
        return true;
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        // The flag is set only by a left-click on the scrollbar track; any button release clears
        // it.
        if (draggingScrollbar) {
            scrollToMouseY(mouseY);
            return true;
        }
        return super.m_7979_(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        if (draggingScrollbar) {
            draggingScrollbar = false;
            return true;
        }
        return super.m_6348_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        // One wheel notch (delta 1) moves one row, 20 pixels; the offset is clamped between 0 and
        // the overflow, which is 0 when everything fits, so short lists cannot scroll.
        double maxScroll = Math.max(0, contentHeight() - viewHeight());
        scrollAmount = Math.max(0, Math.min(maxScroll, scrollAmount - delta * ROW_HEIGHT));
        return true;
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
