/*
 * Pairs a title with a list of lines.
 */
package me.gallaria.pro;

import java.util.List;

public record ScoreWorld(String getTitle, List<String> getLines) {
}
